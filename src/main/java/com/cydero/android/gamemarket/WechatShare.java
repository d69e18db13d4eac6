/*
 * Shares content through the ShareSDK one-key share component and reports the outcome through a
 * single boolean listener. The three share overloads build the same request with growing content:
 * text only, then text plus an image, then text plus an image and a link. Each call initialises
 * the SDK, configures an OnekeyShare for the named platform, turns on silent mode and shows it.
 * The platform callbacks turn completion into true and an error or a cancel into false.
 */
package com.cydero.android.gamemarket;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import java.util.HashMap;

public class WechatShare {
    /**
     * Platform name that callers can pass as the type argument of the share methods.
     */
    public static final String WECHATMOMENTS = "WechatMoments";


    /**
     * 分享文本
     */
    public static void share(Context context, String type, String title, String text, final OnShareStateListener shareStateListener) {
        // The SDK is initialised on every share call, so callers need no separate setup step
        // before sharing.
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(title);
        oks.setText(text);
        // A null or empty type skips the whole share, and shareStateListener then receives no
        // callback at all.
        if (!TextUtils.isEmpty(type)) {
            oks.setPlatform(type);
            oks.setCallback(new PlatformActionListener() {

                @Override
                public void onError(Platform platform, int action, Throwable error) {
                    shareStateListener.isSuccess(false);
                }

                @Override
                public void onComplete(Platform platform, int action,
                                       HashMap<String, Object> result) {
                    shareStateListener.isSuccess(true);
                }

                @Override
                public void onCancel(Platform platform, int action) {
                    shareStateListener.isSuccess(false);
                }
            });
            // In OnekeyShare, silent mode sends straight to the chosen platform instead of first
            // opening an editing page.
            oks.setSilent(true);
            oks.show(context);
        }
    }

    /**
     * 分享图片
     */
    public static void share(Context context, String type, String title, String text, String imagePath, final OnShareStateListener shareStateListener) {
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        if (!TextUtils.isEmpty(type)) {
            oks.setPlatform(type);
            oks.setTitle(title);
            oks.setText(text);
            // A path that starts with "http" is sent as a remote image URL, and any other
            // non-empty value is sent as a local file path. A null or empty path sets no image.
            if (imagePath != null && imagePath.startsWith("http")) {
                oks.setImageUrl(imagePath);
            } else {
                if (!TextUtils.isEmpty(imagePath)) {
                    oks.setImagePath(imagePath);
                }
            }
            oks.setCallback(new PlatformActionListener() {

                @Override
                public void onError(Platform platform, int action, Throwable error) {
                    shareStateListener.isSuccess(false);
                }

                @Override
                public void onComplete(Platform platform, int action,
                                       HashMap<String, Object> result) {
                    shareStateListener.isSuccess(true);
                }

                @Override
                public void onCancel(Platform platform, int action) {
                    shareStateListener.isSuccess(false);
                }
            });
            oks.setSilent(true);
            oks.show(context);
        }
    }

    /**
     * 分享图片和链接
     */
    public static void share(Context context, String type, String title, String text, String imagePath, String url, final OnShareStateListener shareStateListener) {
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        if (!TextUtils.isEmpty(type)) {
            oks.setPlatform(type);
            oks.setTitle(title);
            oks.setText(text);
            // Uses the same image rule as the image-only overload, and the url is then passed to
            // setUrl without any check.
            if (imagePath != null && imagePath.startsWith("http")) {
                oks.setImageUrl(imagePath);
            } else {
                if (!TextUtils.isEmpty(imagePath)) {
                    oks.setImagePath(imagePath);
                }
            }
            oks.setUrl(url);
            oks.setCallback(new PlatformActionListener() {

                @Override
                public void onError(Platform platform, int action, Throwable error) {
                    shareStateListener.isSuccess(false);
                }

                @Override
                public void onComplete(Platform platform, int action,
                                       HashMap<String, Object> result) {
                    shareStateListener.isSuccess(true);
                }

                @Override
                public void onCancel(Platform platform, int action) {
                    shareStateListener.isSuccess(false);
                }
            });
            oks.setSilent(true);
            oks.show(context);
        }
    }

    /**
     * Receives the share outcome: true only from onComplete, and false from onError or onCancel.
     */
    public interface OnShareStateListener {
        void isSuccess(boolean success);
    }


    /**
     * Releases the SDK that the share methods start. It is an instance method, unlike the static
     * share calls.
     */
    public void stop(Context context) {
        ShareSDK.stopSDK(context);
    }
}
