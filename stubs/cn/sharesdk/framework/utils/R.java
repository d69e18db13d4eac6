/*
 * Stand-in for ShareSDK's resource helper: its cache folder inside the app's cache.
 */
package cn.sharesdk.framework.utils;

import android.content.Context;

import java.io.File;

public class R {

    /** ShareSDK's cache folder (a sub folder of it where one is named), made where missing; ends with a separator. */
    public static String getCachePath(Context context, String folder) {
        File dir = new File(context.getCacheDir(), "ShareSDK");
        if (folder != null) {
            dir = new File(dir, folder);
        }
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
