/*
 * Reads the app's settings from the application-level meta-data in the manifest and shapes them
 * for the pay code: the pay server's host, each carrier's billing keys and the order-id prefix.
 * Every getter reads the package manager afresh, so nothing is cached and a missing key simply
 * comes back as null.
 */
package com.welraro.paysdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.welraro.paysdk.bean.AppInfo;
import com.welraro.paysdk.bean.UnicomInfo;

/**
 * 读取AndroidManifest.xml中application的meta-data配置
 */
public class ServerAddress {

    /**
     * 读取一项设置；设置写在字符串资源中，直接写的纯数字值会被存为数字，统一转为字符串
     */
    private static String getSetting(Context context, String name) {
        try {
            // GET_META_DATA is required, otherwise the returned ApplicationInfo carries no
            // metaData bundle.
            Bundle metaData = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // metaData is null when the manifest declares no meta-data at all; that case yields
            // null, just like a missing key.
            Object value = metaData == null ? null : metaData.get(name);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            // Only reached if the app's own package is not found; the caller then gets null, as
            // for an absent setting.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 支付服务器地址（主机名:端口）
     */
    public static String getHost(Context context) {
        // Given as host:port, as HttpUtilTest sets it to localhost followed by its server's port;
        // null when the key is absent.
        return getSetting(context, "pay_host");
    }

    /**
     * 移动MM的appId和appKey
     */
    public static AppInfo getAppInfo(Context context) {
        AppInfo appInfo = new AppInfo();
        // Each field stays null when its key is absent, and a new AppInfo is built on every call.
        appInfo.appId = getSetting(context, "mm_app_id");
        appInfo.appKey = getSetting(context, "mm_app_key");
        return appInfo;
    }

    /**
     * 联通的appId、appKey和渠道号
     */
    public static UnicomInfo getUnicomInfo(Context context) {
        // Argument order must follow the constructor: id, key, then channel id.
        return new UnicomInfo(getSetting(context, "unicom_app_id"),
                getSetting(context, "unicom_app_key"), getSetting(context, "unicom_channel_id"));
    }

    /**
     * 订单号前缀：设备号后6位，后接游戏id
     */
    public static String getRequestPrefix(Context context) {
        // Returns the last six digits of the device id, or 000000 when the id is shorter or
        // missing, as DeviceInfoTest shows.
        return DeviceInfo.getDeviceIdLast6(context);
    }
}
