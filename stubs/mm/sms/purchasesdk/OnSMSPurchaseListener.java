/*
 * Stand-in for China Mobile's MM SMS billing SDK: the listener that hears its answers.
 */
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface OnSMSPurchaseListener {

    void onInitFinish(int code);

    void onBillingFinish(int code, HashMap result);
}
