/*
 * Wraps the SMS purchase SDK for operator type 1. init has to run first (LKPay.init calls it) to
 * register the app id and key from ServerAddress and start the SDK. pay then orders a pay code and
 * turns the billing result into an OnPayFinishCallBack call.
 */
package com.welraro.paysdk.core;

import android.content.Context;

import com.welraro.paysdk.bean.AppInfo;
import com.welraro.paysdk.util.ServerAddress;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public class MMOffLinePay {

	public MMOffLinePay() {
		super();
	}

	public static void init(Context context) {
		SMSPurchase purchase = SMSPurchase.getInstance();
		AppInfo appInfo = ServerAddress.getAppInfo(context);
		// Setup failures are only printed, so init never throws, and a problem may only show up
		// later when pay runs.
		try {
			purchase.setAppInfo(appInfo.appId, appInfo.appKey);

		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// The init listener ignores its result, so whether the SDK is ready is not tracked
			// here.
			purchase.smsInit(context, new OnSMSPurchaseListener() {
				@Override
				public void onInitFinish(int code) {
				}

				@Override
				public void onBillingFinish(int code, HashMap resultInfo) {
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void pay(final Context context, PaySmsConfig smsConfig,
			final OnPayFinishCallBack payCallBack) {
		try {
			// The request id is the app prefix followed by the game id. For example, prefix "P"
			// and game id "12" give "P12".
			String requestId = ServerAddress.getRequestPrefix(context)
					+ smsConfig.getGameId();
			SMSPurchase.getInstance().smsOrder(context, smsConfig.getPaycode(),
					new OnSMSPurchaseListener() {
						
						@Override
						public void onInitFinish(int code) {
						}

						@Override
						public void onBillingFinish(int result, HashMap resultInfo) {
							// 1001 和 1214 视为支付成功
							if (result == 1001 || result == 1214) {
								// The TradeID entry of the result map becomes the payId, and the
								// payId stays null when no map is supplied.
								String payid = null;
								if (resultInfo != null) {
									payid = (String) resultInfo.get("TradeID");
								}
								payCallBack.onPayFinishCallBack(true, payid);
							} else {
								payCallBack.onPayFinishCallBack(false, null);
							}
							
						}
					}, requestId);
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception while ordering counts as a failed payment with a null payId.
			payCallBack.onPayFinishCallBack(false, null);
		}
	}

}
