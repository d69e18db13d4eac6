/*
 * Drives the app by hand under Robolectric: it sets the IMSI given as a system property, starts
 * wNativeActivity, then calls each named one-string method as the game would, with an empty
 * argument. After every call it runs the main looper, starts every activity that was requested and
 * prints the new log lines, so the whole purchase or share flow can be read. At the end the
 * activity is paused, stopped and destroyed, and the last lines are printed.
 */
package norlera.project.w;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does the host's part (Android's and the Unity engine's) and no more. Left out of the
 * test run; run alone with
 * {@code mvn -q test -Dtest=AppStart -Dimsi=460031234567890 -Dcalls=StageBuyMessage,WechatShare}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Index of the first log item not yet printed; it grows across calls so each print shows only
     * new lines.
     */
    private int printed;

    @Test
    public void run() throws Exception {
        // Without an imsi property the SIM keeps Robolectric's default.
        String imsi = System.getProperty("imsi", "");
        if (!imsi.isEmpty()) {
            WNativeActivityTest.setImsi(imsi);
        }
        // start waits for the share picture, whose path is printed next.
        ActivityController<wNativeActivity> controller = WNativeActivityTest.start();
        wNativeActivity activity = controller.get();
        System.out.println("started, share picture: " + wNativeActivity.TEST_IMAGE_PATH);
        printLog();
        // Comma-separated names; blanks, as from an empty property, are skipped.
        for (String name : System.getProperty("calls", "").split(",")) {
            if (name.trim().isEmpty()) {
                continue;
            }
            Method method;
            try {
                // Only public methods taking one String are found; any other name is reported and
                // skipped.
                method = wNativeActivity.class.getMethod(name.trim(), String.class);
            } catch (NoSuchMethodException e) {
                System.out.println("wNativeActivity has no method " + name.trim());
                continue;
            }
            System.out.println("game calls " + method.getName() + "(\"\")");
            method.invoke(activity, "");
            // Runs posted work, such as results delivered on the main thread, before looking for
            // started screens.
            shadowOf(Looper.getMainLooper()).idle();
            startRequested(activity);
            printLog();
        }
        // Closes the activity so that destroy-time work, such as stopping ShareSDK, shows in the
        // last print.
        controller.pause().stop().destroy();
        printLog();
    }

    /** Android's part: starts each activity that this one asked for and hands back the results it asked for. */
    static void startRequested(Activity from) throws Exception {
        ShadowActivity shadow = shadowOf(from);
        // Nothing started means nothing to do, which also ends the recursion.
        Intent intent = shadow.getNextStartedActivity();
        if (intent == null) {
            return;
        }
        // A screen started for a result sits on both queues; the for-result entry is taken only
        // when it matches this intent under filterEquals.
        ShadowActivity.IntentForResult forResult = shadow.peekNextStartedActivityForResult();
        if (forResult != null && forResult.intent.filterEquals(intent)) {
            shadow.getNextStartedActivityForResult();
        } else {
            forResult = null;
        }
        // The target class comes from the intent's component, so only explicit intents can be
        // followed.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> started = Robolectric.buildActivity(type, intent).setup();
        // Lets the new screen start screens of its own, such as TianYiPayOffLineActivity opening
        // CTEStoreSDKActivity, before its result is read.
        startRequested(started.get());
        if (forResult != null) {
            // The new screen's result code and intent go back to the screen that asked, as Android
            // delivers them.
            shadow.receiveResult(intent, shadowOf(started.get()).getResultCode(), shadowOf(started.get()).getResultIntent());
        }
        // A finished screen is driven through the rest of its lifecycle; one still open is left
        // running.
        if (started.get().isFinishing()) {
            started.pause().stop().destroy();
        }
        // Looks again for further screens this one requested, for example while handling the
        // result it just got.
        startRequested(from);
    }

    /** Prints what the game heard, what the engine was told and the app's own log lines since the last call. */
    private void printLog() {
        // ShadowLog keeps every line since the test began, so the loop resumes at printed.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; printed < logs.size(); printed++) {
            ShadowLog.LogItem item = logs.get(printed);
            // Lines under MESSAGE_TAG are what the game was sent; PLAYER_TAG and ql lines are the
            // engine's and the app's own.
            if (UnityPlayer.MESSAGE_TAG.equals(item.tag)) {
                System.out.println("game hears " + item.msg);
            } else if (UnityPlayer.PLAYER_TAG.equals(item.tag) || "ql".equals(item.tag)) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
    }
}
