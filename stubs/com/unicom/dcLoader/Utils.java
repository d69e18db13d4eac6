/*
 * Stand-in for China Unicom's Unipay SDK (no SMS is sent, nothing is charged). A payment is
 * refused until init ran; otherwise it is answered not paid, unless a test's own call to
 * answerNextPay chose the flag of the next answer. Flag 9 means paid.
 */
package com.unicom.dcLoader;

import android.content.Context;

public class Utils {

    public static final int PAID = 9;
    public static final int NOT_PAID = 2;
    public static final int REFUSED = 3;

    public interface UnipayPayResultListener {
        void PayResult(String paycode, int flag, String error);
    }

    private static Utils instance;

    private String appId, appKey, channelId, companyName, gameName;
    private boolean initialised;
    private int nextAnswer = NOT_PAID;
    private String lastPaycode;

    public static synchronized Utils getInstances() {
        if (instance == null) {
            instance = new Utils();
        }
        return instance;
    }

    /** For tests: drops the SDK's state, as a new process would. */
    public static synchronized void reset() {
        instance = null;
    }

    public void init(Context context, String appId, String appKey, String channelId, String companyName,
                     String companyPhone, String gameName, String uid, UnipayPayResultListener listener) {
        this.appId = appId;
        this.appKey = appKey;
        this.channelId = channelId;
        this.companyName = companyName;
        this.gameName = gameName;
        initialised = true;
    }

    public void setBaseInfo(Context context, boolean otherPays, boolean local, String url) {
    }

    /**
     * Answers on the caller's thread before returning, where Unipay answers only after its own
     * payment flow.
     */
    public void pay(Context context, String paycode, String vacCode, String props, String money,
                    String orderId, UnipayPayResultListener listener) {
        lastPaycode = paycode;
        if (!initialised) {
            listener.PayResult(paycode, REFUSED, "Unipay is not initialised");
            return;
        }
        int answer = nextAnswer;
        nextAnswer = NOT_PAID;
        listener.PayResult(paycode, answer, answer == PAID ? null : "not paid");
    }

    /** For tests only: the flag that the next payment is answered with. */
    public void answerNextPay(int flag) {
        nextAnswer = flag;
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

    public String getCompanyName() {
        return companyName;
    }

    public String getGameName() {
        return gameName;
    }

    public String getLastPaycode() {
        return lastPaycode;
    }
}
