/*
 * Stand-in for ShareSDK's platform: the one a share was made to.
 */
package cn.sharesdk.framework;

public class Platform {

    public static final int ACTION_SHARE = 9;
}
