/*
 * Stand-in for ShareSDK's one-key share. No platform's client is reached and no menu is shown:
 * show makes the share to the platform that was set and tells the callback whether it could be
 * made, that is, whether it has a title or text and its image, where one is set, can be read.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.io.File;
import java.util.HashMap;

public class OnekeyShare {

    private final HashMap<String, Object> content = new HashMap<String, Object>();
    private String platform;
    private PlatformActionListener callback;

    public void setTitle(String title) {
        content.put("title", title);
    }

    public void setText(String text) {
        content.put("text", text);
    }

    public void setImagePath(String imagePath) {
        content.put("imagePath", imagePath);
    }

    public void setImageUrl(String imageUrl) {
        content.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        content.put("url", url);
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /**
     * Ignored here, where ShareSDK's one-key share uses silent to skip its edit page and share
     * straight away.
     */
    public void setSilent(boolean silent) {
    }

    /**
     * Answers at once on the caller's thread, where ShareSDK answers later, once the platform
     * replies.
     */
    public void show(Context context) {
        if (TextUtils.isEmpty(platform) || callback == null) {
            return;
        }
        Platform target = new Platform();
        String imagePath = (String) content.get("imagePath");
        if (TextUtils.isEmpty((String) content.get("title")) && TextUtils.isEmpty((String) content.get("text"))) {
            callback.onError(target, Platform.ACTION_SHARE, new IllegalArgumentException("nothing to share"));
        } else if (imagePath != null && !new File(imagePath).canRead()) {
            callback.onError(target, Platform.ACTION_SHARE, new IllegalArgumentException("can't read " + imagePath));
        } else {
            callback.onComplete(target, Platform.ACTION_SHARE, new HashMap<String, Object>(content));
        }
    }
}
