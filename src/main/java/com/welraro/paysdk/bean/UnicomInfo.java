/*
 * Immutable carrier-3 billing settings built by ServerAddress.getUnicomInfo from manifest
 * meta-data; the three values are set once in the constructor and are only read afterwards,
 * through the getters.
 */
package com.welraro.paysdk.bean;

/**
 * 联通计费的应用信息
 */
public class UnicomInfo {

    private final String appId;
    private final String appKey;
    private final String channelId;

    public UnicomInfo(String appId, String appKey, String channelId) {
        this.appId = appId;
        this.appKey = appKey;
        this.channelId = channelId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getChannelId() {
        return channelId;
    }

    @Override
    public String toString() {
        // Prints the key as well, with full-width separators; a missing value shows as the text
        // null.
        return "appId：" + appId + "，appKey：" + appKey + "，channelId：" + channelId;
    }
}
