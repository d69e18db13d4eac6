/*
 * Robolectric tests of wNativeActivity, the game's host screen: its start-up, every purchase
 * method the game calls, the share, and the lifecycle it passes on to UnityPlayer. UnityPlayer
 * logs what it is told and what the game is sent under its own tags, which the tests read back
 * through ShadowLog. setImsi and start are shared with other test classes; the carrier-3 IMSI is
 * used for purchases, and Utils is reset before each test because its singleton state would carry
 * over.
 */
package norlera.project.w;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import cn.sharesdk.framework.ShareSDK;

import com.unicom.dcLoader.Utils;
import com.welraro.paysdk.util.SmsConfigLoader;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WNativeActivityTest {

    /**
     * Its first five digits, 46001, are in OperatorUtil's carrier-3 list.
     */
    static final String UNICOM_IMSI = "460011234567890";

    /** Sets the SIM's IMSI, as a phone with that SIM would give it. */
    public static void setImsi(String imsi) {
        Context context = RuntimeEnvironment.getApplication();
        // The subscriber id is what DeviceInfo.getImsi returns; null leaves the phone without an
        // IMSI.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId(imsi);
    }

    /** Starts the activity as Android does and waits for the share picture that its start-up writes. */
    public static ActivityController<wNativeActivity> start() throws InterruptedException {
        // Cleared first so the loop below waits for this start's picture, not an earlier one.
        wNativeActivity.TEST_IMAGE_PATH = "";
        ActivityController<wNativeActivity> controller = Robolectric.buildActivity(wNativeActivity.class).setup();
        // The picture is written off the main thread; the loop waits up to 100 × 50 ms, five
        // seconds, and returns even if none appeared.
        for (int i = 0; i < 100 && wNativeActivity.TEST_IMAGE_PATH.isEmpty(); i++) {
            Thread.sleep(50);
        }
        return controller;
    }

    @Before
    public void resetBilling() {
        Utils.reset();
    }

    @Test
    public void startShowsThePlayerWritesTheSharePictureAndReadiesBilling() throws Exception {
        setImsi(UNICOM_IMSI);
        wNativeActivity activity = start().get();

        // The player's view is the content view's first child, and UnityPlayer.currentActivity
        // points to this activity.
        assertSame(activity.mUnityPlayer.getView(), ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertSame(activity, UnityPlayer.currentActivity);

        File picture = new File(wNativeActivity.TEST_IMAGE_PATH);
        assertEquals("share.jpg", picture.getName());
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(picture)) {
            assertEquals(2, in.read(head));
        }
        // FF D8 is the JPEG start-of-image marker, so the file holds a real JPEG and not merely
        // the name.
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, head);

        // Start-up alone readies carrier-3 billing with the manifest's keys and the game and
        // company names.
        Utils unipay = Utils.getInstances();
        assertEquals("900000001", unipay.getAppId());
        assertEquals("0123456789abcdef", unipay.getAppKey());
        assertEquals("00012243", unipay.getChannelId());
        assertEquals("示例公司", unipay.getCompanyName());
        assertEquals("示例游戏", unipay.getGameName());
    }

    /** What the game heard last through UnityPlayer.UnitySendMessage. */
    private static String heard() {
        List<ShadowLog.LogItem> messages = ShadowLog.getLogsForTag(UnityPlayer.MESSAGE_TAG);
        // Only the last message counts; null if the game has been sent nothing.
        return messages.isEmpty() ? null : messages.get(messages.size() - 1).msg;
    }

    /** Each purchase the game makes, by what it buys: method, pay points, heard when paid, heard when not ({@code %d}: 1, 2, ...). */
    private static final String[][] PURCHASES = {
            {"StageBuyMessage", "13", "NativeHelper.SuccessBuyStage", "NativeHelper.FailBuyStage"},
            {"CoinBuyMessage%d", "2,5,10,16,20", "StageMain.SuccessBuyCoin%d", "NativeHelper.FailBuyCoin"},
            {"SaveLifeBiteMessage", "4", "GameTypeBite.SetSaveLife", "GameTypeBite.SaveLifeFail"},
            {"SaveLifeDropMessage", "4", "GameTypeDrop.SetSaveLife", "GameTypeDrop.SaveLifeFail"},
            {"SaveLifeNormalMessage", "4", "GameTypeNormalNBlock.SetSaveLife", "GameTypeNormalNBlock.SaveLifeFail"},
            {"SaveFirstLifeBiteMessage", "22", "GameTypeBite.SetSaveLife", "GameTypeBite.SaveLifeFail"},
            {"SaveFirstLifeDropMessage", "22", "GameTypeDrop.SetSaveLife", "GameTypeDrop.SaveLifeFail"},
            {"SaveFirstLifeNormalMessage", "22", "GameTypeNormalNBlock.SetSaveLife", "GameTypeNormalNBlock.SaveLifeFail"},
            {"ItemBuyMessage%d", "11,6,12,7,8,3", "StageMain.SuccessBuyItem", "StageMain.FailBuyItem"},
            {"ItemBuyMessageBite%d", "11,6,12,7,8,3", "GameTypeBite.SuccessBuyItem", "GameTypeBite.FailBuyItem"},
            {"ItemBuyMessageDrop%d", "11,6,12,7,8,3", "GameTypeDrop.SuccessBuyItem", "GameTypeDrop.FailBuyItem"},
            {"ItemBuyMessageNormal%d", "11,6,12,7,8,3", "GameTypeNormalNBlock.SuccessBuyItem", "GameTypeNormalNBlock.FailBuyItem"},
            {"MagicStoneBuyMessage%d", "1,9,14,15,19", "StageMain.SuccessBuyMagicStone%d", "StageMain.FailBuyMagicStone"},
            {"GiftItem%d", "17,18,21", "StageMain.SuccessGiftItem%d", "StageMain.FailBuyGiftItem"},
    };

    @Test
    public void eachPurchasePaysItsPointAndTheGameHearsPaidOrNot() throws Exception {
        setImsi(UNICOM_IMSI);
        wNativeActivity activity = start().get();
        Utils unipay = Utils.getInstances();
        for (String[] group : PURCHASES) {
            // Example: CoinBuyMessage%d with 2,5,10,16,20 gives CoinBuyMessage1 paying point 2
            // through CoinBuyMessage5 paying point 20.
            String[] points = group[1].split(",");
            for (int i = 1; i <= points.length; i++) {
                // Formatting a name without %d leaves it unchanged, so single methods such as
                // StageBuyMessage take the same path.
                Method method = wNativeActivity.class.getMethod(String.format(group[0], i), String.class);
                // The carrier-3 code for this pay point, so the check below proves which point the
                // method paid.
                String paycode = SmsConfigLoader.loadSmsConfig(activity, points[i - 1], 3).getPaycode();
                for (boolean paid : new boolean[] {true, false}) {
                    // Priming PAID makes this pay succeed; the unprimed second round fails.
                    if (paid) {
                        unipay.answerNextPay(Utils.PAID);
                    }
                    method.invoke(activity, "");
                    // Runs the main looper so results posted back reach the game before the
                    // checks.
                    shadowOf(Looper.getMainLooper()).idle();
                    assertEquals(method.getName(), paycode, unipay.getLastPaycode());
                    // Paid, CoinBuyMessage1 is heard as StageMain.SuccessBuyCoin1 Success; not
                    // paid, as NativeHelper.FailBuyCoin Fail, since the failure name takes no
                    // number.
                    assertEquals(method.getName(), paid ? String.format(group[2], i) + " Success" : group[3] + " Fail", heard());
                }
            }
        }
    }

    @Test
    public void lifecycleIsHandedToThePlayerAndDestroyStopsShareSdk() throws Exception {
        ActivityController<wNativeActivity> controller = start();
        // The share starts ShareSDK, so destroy can be shown to stop it.
        controller.get().WechatShare("");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShareSDK.isStarted());
        // Clears the start-up lines so only lifecycle messages are collected.
        ShadowLog.reset();

        // Every step is passed to the player except stop, and destroy is passed on as quit.
        controller.pause().resume().windowFocusChanged(false).configurationChange(new Configuration()).pause().stop().destroy();
        List<String> told = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.PLAYER_TAG)) {
            // Keeps only the first word of each player line, which names the call.
            told.add(item.msg.split(" ")[0]);
        }
        assertEquals(Arrays.asList("pause", "resume", "windowFocusChanged", "configurationChanged", "pause", "quit"), told);
        assertFalse(ShareSDK.isStarted());
    }

    @Test
    public void wechatShareSharesThePictureAndTheGameHearsTheOutcome() throws Exception {
        wNativeActivity activity = start().get();
        activity.WechatShare("");
        shadowOf(Looper.getMainLooper()).idle();
        // A share of the start-up picture succeeds: it is heard as SuccessWechatShare and toasted
        // as true.
        assertEquals("NativeHelper.SuccessWechatShare Success", heard());
        assertEquals("true", ShadowToast.getTextOfLatestToast());

        // A path to no file makes the share fail, heard as FailWechatShare and toasted as false.
        wNativeActivity.TEST_IMAGE_PATH = wNativeActivity.TEST_IMAGE_PATH + ".missing";
        activity.WechatShare("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("NativeHelper.FailWechatShare Fail", heard());
        assertEquals("false", ShadowToast.getTextOfLatestToast());
    }
}
