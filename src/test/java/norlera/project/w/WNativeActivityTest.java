package norlera.project.w;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import com.unicom.dcLoader.Utils;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileInputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WNativeActivityTest {

    static final String UNICOM_IMSI = "460011234567890";

    /** Sets the SIM's IMSI, as a phone with that SIM would give it. */
    static void setImsi(String imsi) {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId(imsi);
    }

    /** Starts the activity as Android does and waits for the share picture that its start-up writes. */
    static ActivityController<wNativeActivity> start() throws InterruptedException {
        wNativeActivity.TEST_IMAGE_PATH = "";
        ActivityController<wNativeActivity> controller = Robolectric.buildActivity(wNativeActivity.class).setup();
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

        assertSame(activity.mUnityPlayer.getView(), ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertSame(activity, UnityPlayer.currentActivity);

        File picture = new File(wNativeActivity.TEST_IMAGE_PATH);
        assertEquals("share.jpg", picture.getName());
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(picture)) {
            assertEquals(2, in.read(head));
        }
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, head);

        Utils unipay = Utils.getInstances();
        assertEquals("900000001", unipay.getAppId());
        assertEquals("0123456789abcdef", unipay.getAppKey());
        assertEquals("10012243", unipay.getChannelId());
        assertEquals("示例公司", unipay.getCompanyName());
        assertEquals("示例游戏", unipay.getGameName());
    }
}
