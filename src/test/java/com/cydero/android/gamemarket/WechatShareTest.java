/*
 * Robolectric tests of WechatShare's share overloads. Each call takes a platform type, title and
 * text, optionally an image path or address and a link, and reports success or failure to an
 * OnShareStateListener. Outcomes are collected in order into one list, so the assertions also
 * prove each call reports exactly once and before it returns.
 */
package com.cydero.android.gamemarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WechatShareTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Filled by the shared listener in call order and compared whole at the end of the first test.
     */
    private final List<Boolean> outcomes = new ArrayList<Boolean>();
    private final WechatShare.OnShareStateListener listener = new WechatShare.OnShareStateListener() {
        @Override
        public void isSuccess(boolean success) {
            outcomes.add(success);
        }
    };

    @Test
    public void eachFormSharesToThePlatformAndReportsToItsListener() throws Exception {
        // An empty but existing file is enough for a successful share.
        File image = new File(context.getCacheDir(), "picture.jpg");
        new FileOutputStream(image).close();
        // A path that is never created, for the failing cases.
        String missing = image.getPath() + ".missing";
        String type = WechatShare.WECHATMOMENTS;

        WechatShare.share(context, type, "title", "text", listener);
        WechatShare.share(context, type, "title", "text", image.getPath(), listener);
        // An http address is accepted as the image without any local file and still succeeds.
        WechatShare.share(context, type, "title", "text", "http://example.com/picture.jpg", listener);
        WechatShare.share(context, type, "title", "text", missing, listener);
        WechatShare.share(context, type, "title", "text", image.getPath(), "http://example.com", listener);
        WechatShare.share(context, type, "title", "text", missing, "http://example.com", listener);
        // Order matches the six calls: only the two shares pointing at the missing file fail.
        assertEquals(Arrays.asList(true, true, true, false, true, false), outcomes);
    }

    @Test
    public void noPlatformTypeSharesNothing() {
        WechatShare.OnShareStateListener nobody = new WechatShare.OnShareStateListener() {
            @Override
            public void isSuccess(boolean success) {
                fail("no platform, yet the share reported " + success);
            }
        };
        // An empty or null type reaches no platform, so the listener must never be called,
        // whichever overload is used.
        WechatShare.share(context, "", "title", "text", nobody);
        WechatShare.share(context, null, "title", "text", "/nowhere.jpg", nobody);
        WechatShare.share(context, "", "title", "text", "/nowhere.jpg", "http://example.com", nobody);
    }

    @Test
    public void stopStopsShareSdk() {
        WechatShare.share(context, WechatShare.WECHATMOMENTS, "title", "text", listener);
        // stop is an instance method, unlike the static share calls; it shuts down the ShareSDK
        // started by the share above.
        new WechatShare().stop(context);
        assertFalse(ShareSDK.isStarted());
    }
}
