/*
 * Reads phone identity and app state through Android system services: the telephony device ID, the
 * subscriber ID, whether an active network is up, and the app's version name. When the device ID
 * is null, blank or "0", the methods fall back differently: a Wi-Fi MAC string, a run of zeros, or
 * a fixed "000000". Each method fetches its own service from the given Context on every call, so
 * nothing is cached and calls can come in any order.
 */
package com.welraro.paysdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/**
 * 获取手机信息类
 */

public class DeviceInfo {
    /**
     * Returns the telephony device ID as it is. Only when that ID is null, blank or "0" does it
     * use the current Wi-Fi MAC instead, with every colon removed and "MAC" put in front.
     */
    public static String getDeviceId(Context cxt) {
        TelephonyManager phoneMgr = (TelephonyManager) cxt.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = phoneMgr.getDeviceId();
        if (deviceId == null || deviceId.trim().equals("0") || deviceId.trim().equals("")){
            WifiManager wifi = (WifiManager)cxt.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo( );
            if (info == null) {
                // Reached only when Wi-Fi has no connection info, so this text marks that neither
                // identifier could be read.
                deviceId = "NO IMEI No MAC";
            } else {
                deviceId ="MAC"+ info.getMacAddress().replaceAll(":", "");
            }
        }
        return deviceId;
    }

    /**
     * 获取设备号
     */
    public static String getDeviceIdSuffix(Context cxt, int len) {
        // Returns a string of exactly len characters when a device ID exists and is at least len
        // long.
        TelephonyManager phoneMgr = (TelephonyManager) cxt.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = phoneMgr.getDeviceId();
        if (deviceId == null || deviceId.trim().equals("0") || deviceId.trim().equals("")) {
            // A missing ID becomes len zeros, e.g. len 4 gives "0000" and len 0 gives an empty
            // string.
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < len; i++) {
                sb.append("0");
            }
            deviceId = sb.toString();
        } else {
            // Keeps the last len characters: for a 15-character ID and len 6, start is 9 and
            // substring(9, 15) gives the final six.
            int start = deviceId.length() - len;
            int end = deviceId.length();
            deviceId = deviceId.substring(start, end);
        }
        return deviceId;
    }

    /**
     * 获取设备号后6位
     */
    public static String getDeviceIdLast6(Context cxt) {
        // Unlike getDeviceIdSuffix, an ID shorter than six characters is not cut; it leaves the
        // default "000000" in place.
        TelephonyManager mgr = (TelephonyManager) cxt.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = mgr.getDeviceId();
        String last6 = "000000";
        if (deviceId != null && (!deviceId.trim().equals("0")) && (!deviceId.trim().equals(""))) {
            if (deviceId.length() >= 6) {
                last6 = deviceId.substring(deviceId.length() - 6);
            }
        }
        return last6;
    }

    /**
     * 获取IMSI
     */
    public static String getImsi(Context cxt) {
        // The subscriber ID comes straight from TelephonyManager with no fallback, so whatever the
        // platform returns, including null, is passed on.
        TelephonyManager mgr = (TelephonyManager) cxt.getSystemService(Context.TELEPHONY_SERVICE);
        return mgr.getSubscriberId();
    }

    public static boolean isNetworkConnected(Context cxt) {
        boolean isConnected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) cxt.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            // A network that is still connecting counts as connected. With no active network the
            // default false stands.
            isConnected = networkInfo.isConnectedOrConnecting();
        }
        return isConnected;
    }

    public static String getAppVersionName(Context context) {
        // This default is returned when the package lookup throws NameNotFoundException.
        String versionName = "1.00";
        PackageManager packageManager = null;
        PackageInfo packageInfo = null;

        try {
            packageManager = context.getPackageManager();

            // getPackageName()是当前的包名，flags为0
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }


}
