/*
 * Mutable holder for carrier 1's billing app id and key, filled by ServerAddress.getAppInfo.
 */
package com.welraro.paysdk.bean;

/**
 * 移动MM计费的应用信息
 */
public class AppInfo {
    public String appId;
    public String appKey;
}
