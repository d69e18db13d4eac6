/*
 * Robolectric tests of LKPay's payment flow for each carrier, which is chosen by the IMSI set
 * through WNativeActivityTest.setImsi. LKPay.init must run first so the carrier's billing SDK is
 * readied. pay then looks up the pay point, builds an order id from ServerAddress.getRequestPrefix
 * and the game id, and reports once to the OnPayFinishCallBack. The billing SDK classes keep
 * static state, so each test resets them and primes the answer to the next order before paying.
 */
package com.welraro.paysdk.core;

import static norlera.project.w.WNativeActivityTest.setImsi;
import static norlera.project.w.WNativeActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.estore.ui.CTEStoreSDKActivity;
import com.unicom.dcLoader.Utils;
import com.welraro.paysdk.util.ServerAddress;
import com.welraro.paysdk.util.SmsConfigLoader;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LKPayTest {

    /**
     * Their first five digits select carriers 1, 2 and 3 in OperatorUtil.
     */
    private static final String MOBILE_IMSI = "460001234567890";
    private static final String TELECOM_IMSI = "460031234567890";
    private static final String UNICOM_IMSI = "460011234567890";

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Boxed so that null means the callback has not been called yet, which the carrier-2 test
     * checks before the result arrives.
     */
    private Boolean paid;
    private String payId;
    private final OnPayFinishCallBack callBack = new OnPayFinishCallBack() {
        @Override
        public void onPayFinishCallBack(boolean isPaySuccess, String id) {
            paid = isPaySuccess;
            payId = id;
        }
    };

    @Before
    public void resetBilling() {
        SMSPurchase.reset();
        Utils.reset();
    }

    private void pay(Context payContext, String payPoint) {
        // Cleared before each call so every assertion sees only this payment's outcome.
        paid = null;
        payId = null;
        LKPay.pay(payContext, payPoint, callBack);
    }

    @Test
    public void initGivesChinaMobileTheAppsIdAndKeyAndInitialisesIt() {
        setImsi(MOBILE_IMSI);
        LKPay.init(context);
        SMSPurchase purchase = SMSPurchase.getInstance();
        assertEquals("300000000001", purchase.getAppId());
        assertEquals("ABCDEF0123456789", purchase.getAppKey());
        assertTrue(purchase.isInitialised());
    }

    @Test
    public void chinaMobilePaysOn1001And1214WithTheTradeId() {
        setImsi(MOBILE_IMSI);
        LKPay.init(context);
        SMSPurchase purchase = SMSPurchase.getInstance();
        // Both codes count as paid; each round primes one answer, which the next order uses up.
        for (int code : new int[] {1001, 1214}) {
            purchase.answerNextOrder(code);
            pay(context, "13");
            assertTrue(paid);
            assertNotNull(payId);
        }
        // The order id begins with the device-id prefix and ends with the game id 100001.
        String requestId = purchase.getLastUserData();
        assertTrue(requestId.startsWith(ServerAddress.getRequestPrefix(context)));
        assertTrue(requestId.endsWith("100001"));

        // Nothing is primed now, so the order is not paid and no id is reported.
        pay(context, "13");
        assertFalse(paid);
        assertNull(payId);
    }

    @Test
    public void chinaTelecomPaysThroughTheEStoreScreenOnResultCode0() throws Exception {
        setImsi(TELECOM_IMSI);
        // start() launches the game activity, whose context is needed because carrier 2 pays by
        // opening another screen.
        Activity game = start().get();
        // 0 must be reported as paid and NOT_PAID as not paid; every other step is the same for
        // both.
        for (int resultCode : new int[] {0, CTEStoreSDKActivity.NOT_PAID}) {
            pay(game, "13");
            // LKPay first opens TianYiPayOffLineActivity, which in turn opens CTEStoreSDKActivity
            // for a result, passing the order as extras.
            Intent payIntent = shadowOf(game).getNextStartedActivity();
            assertEquals(TianYiPayOffLineActivity.class.getName(), payIntent.getComponent().getClassName());
            TianYiPayOffLineActivity tianYi = Robolectric.buildActivity(TianYiPayOffLineActivity.class, payIntent).setup().get();
            ShadowActivity.IntentForResult eStore = shadowOf(tianYi).getNextStartedActivityForResult();
            assertEquals(CTEStoreSDKActivity.class.getName(), eStore.intent.getComponent().getClassName());
            Bundle order = eStore.intent.getExtras();
            // 200013 is pay point 13's code for carrier 2, and its price of 6 is sent as the text
            // 6.0.
            assertEquals("200013", order.getString("appcode"));
            assertEquals("6.0", order.getString("price"));
            assertTrue(order.getString("requestId").startsWith(ServerAddress.getRequestPrefix(tianYi)));
            assertTrue(order.getString("requestId").endsWith("100001"));
            // No outcome yet: the callback waits for the store screen's result.
            assertNull(paid);

            // Handing back resultCode in the result intent completes the payment, and
            // TianYiPayOffLineActivity finishes itself either way.
            shadowOf(tianYi).receiveResult(eStore.intent, Activity.RESULT_OK, new Intent().putExtra("resultCode", resultCode));
            assertEquals(resultCode == 0, paid);
            assertTrue(tianYi.isFinishing());
        }
    }

    @Test
    public void chinaUnicomPaysOnFlag9() {
        setImsi(UNICOM_IMSI);
        LKPay.init(context);
        // Utils.PAID primes the next pay to succeed; the code sent is 300013, pay point 13's code
        // for carrier 3.
        Utils.getInstances().answerNextPay(Utils.PAID);
        pay(context, "13");
        assertTrue(paid);
        assertEquals("300013", Utils.getInstances().getLastPaycode());

        // Unprimed, the pay fails and the callback gets the text not paid as its id.
        pay(context, "13");
        assertFalse(paid);
        assertEquals("not paid", payId);
    }

    @Test
    public void aPurchaseOnBillingNotReadiedIsRefused() {
        // Without LKPay.init neither carrier's SDK is readied, so pay refuses even though a paid
        // answer is primed.
        setImsi(MOBILE_IMSI);
        SMSPurchase.getInstance().answerNextOrder(1001);
        pay(context, "13");
        assertFalse(paid);

        setImsi(UNICOM_IMSI);
        Utils.getInstances().answerNextPay(Utils.PAID);
        pay(context, "13");
        assertFalse(paid);
    }

    @Test
    public void unknownSimMissingPayPointAndNullCallBackAreRefused() {
        // Neither a null IMSI nor the 31026 one matches OperatorUtil's lists; pay reports failure
        // with the unknown-SIM message as id.
        setImsi(null);
        pay(context, "13");
        assertFalse(paid);
        assertEquals("未识别手机卡", payId);

        setImsi("310260000000000");
        pay(context, "13");
        assertEquals("未识别手机卡", payId);

        setImsi(MOBILE_IMSI);
        // Pay point 99 is not configured, so the failure id is the not-found message.
        pay(context, "99");
        assertFalse(paid);
        assertEquals("找不到计费点", payId);

        // A null callback is rejected at once with an exception rather than a failure report.
        assertThrows(IllegalArgumentException.class, () -> LKPay.pay(context, "13", null));
    }

    @Test
    public void payPointLookupMatchesIdAndCarrierAndAlwaysGivesGameAndCompany() {
        // loadSmsConfig takes the pay id and the carrier code; the same pay point gives 100013 for
        // carrier 1 and 200013 for carrier 2.
        PaySmsConfig mobile = SmsConfigLoader.loadSmsConfig(context, "13", 1);
        assertEquals("13", mobile.getPayId());
        assertEquals("100013", mobile.getPaycode());
        assertEquals("解锁关卡", mobile.getName());
        assertEquals(6.0f, mobile.getMoney(), 0);
        assertEquals("解锁全部关卡", mobile.getDesc());
        assertEquals("200013", SmsConfigLoader.loadSmsConfig(context, "13", 2).getPaycode());

        // An unknown pay id or carrier 4 still returns an object, with null pay fields but the
        // game and company details filled in.
        for (PaySmsConfig none : new PaySmsConfig[] {
                SmsConfigLoader.loadSmsConfig(context, "99", 1), SmsConfigLoader.loadSmsConfig(context, "13", 4)}) {
            assertNull(none.getPayId());
            assertNull(none.getPaycode());
            assertEquals("100001", none.getGameId());
            assertEquals("示例游戏", none.getGameName());
            assertEquals("示例公司", none.getCompanyName());
            assertEquals("000-00000000", none.getCompanyPhone());
        }
    }
}
