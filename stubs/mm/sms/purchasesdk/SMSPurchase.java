/*
 * Stand-in for China Mobile's MM SMS billing SDK (no SMS is sent, nothing is charged). An order is
 * refused until the app's id and key were given and the SDK initialised; otherwise it is answered
 * not paid, unless a test's own call to answerNextOrder chose the code of the next answer.
 */
package mm.sms.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class SMSPurchase {

    public static final int INIT_DONE = 0;
    /** Answer to an init or order before the app's id and key were given, or before init. */
    public static final int REFUSED = -1;
    /** Answer to an order that was made and not paid. */
    public static final int NOT_PAID = -2;

    private static SMSPurchase instance;

    private String appId;
    private String appKey;
    private boolean initialised;
    private String lastUserData;
    private int nextAnswer = NOT_PAID;
    private int orders;

    public static synchronized SMSPurchase getInstance() {
        if (instance == null) {
            instance = new SMSPurchase();
        }
        return instance;
    }

    /** For tests: drops the SDK's state, as a new process would. */
    public static synchronized void reset() {
        instance = null;
    }

    public void setAppInfo(String appId, String appKey) throws Exception {
        if (appId == null || appKey == null) {
            throw new Exception("app id and app key are needed");
        }
        this.appId = appId;
        this.appKey = appKey;
    }

    public void smsInit(Context context, OnSMSPurchaseListener listener) {
        initialised = appId != null;
        listener.onInitFinish(initialised ? INIT_DONE : REFUSED);
    }

    /**
     * Answers on the caller's thread before returning, where the MM SDK answers later, after its
     * own billing flow.
     */
    public void smsOrder(Context context, String paycode, OnSMSPurchaseListener listener, String userData) {
        lastUserData = userData;
        if (!initialised) {
            listener.onBillingFinish(REFUSED, null);
            return;
        }
        HashMap<String, String> result = new HashMap<String, String>();
        result.put("Paycode", paycode);
        result.put("TradeID", appId + "-" + (++orders));
        int answer = nextAnswer;
        nextAnswer = NOT_PAID;
        listener.onBillingFinish(answer, result);
    }

    /** For tests only: the code that the next order is answered with. */
    public void answerNextOrder(int code) {
        nextAnswer = code;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public boolean isInitialised() {
        return initialised;
    }

    /** The user data (the app's request id) of the last order. */
    public String getLastUserData() {
        return lastUserData;
    }
}
