/*
 * Drives the operator type 3 billing SDK through Utils.getInstances(). init takes the app id, key
 * and channel from ServerAddress and the company and game names from a config loaded with no pay
 * point id, and it must run before pay. pay sends the pay code, the item name, a rounded-up price
 * and a timestamp, then maps the result flag onto OnPayFinishCallBack.
 */
package com.welraro.paysdk.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.welraro.paysdk.bean.UnicomInfo;
import com.welraro.paysdk.util.LogUtil;
import com.welraro.paysdk.util.ServerAddress;
import com.welraro.paysdk.util.SmsConfigLoader;
import com.unicom.dcLoader.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UnicomOffLinePay {

	public UnicomOffLinePay() {
		super();
	}

	public static void init(Context context) {
		UnicomInfo unicomInfo = ServerAddress.getUnicomInfo(context);
		PaySmsConfig smsConfig = SmsConfigLoader.loadSmsConfig(context, null,
				3);

		Log.v("ql", "联动短代数据" + unicomInfo.toString());
		Log.v("ql", "联动短代数据" + smsConfig.toString());

		Utils.getInstances().init(context, unicomInfo.getAppId(),
				unicomInfo.getAppKey(), unicomInfo.getChannelId(),
				smsConfig.getCompanyName(), smsConfig.getCompanyPhone(),
				smsConfig.getGameName(), "", new Utils.UnipayPayResultListener() {

					@Override
					public void PayResult(String pcode, int flag, String error) {
						System.out.println("flag=" + flag + "code=" + pcode
								+ "error=" + error);
						LogUtil.logDebug("flag=" + flag + "code=" + pcode + "error=" + error);
					}
				});
	}

	@SuppressLint("SimpleDateFormat")
	public void pay(final Context context, PaySmsConfig smsConfig,
			final OnPayFinishCallBack payCallBack) {
		// Base info is set again on every pay, before the order is placed.
		Utils.getInstances().setBaseInfo(context, false, true, "");

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyyMMddHHmmss"); // 设置时间日期格式
		LogUtil.logDebug("联通充值了啊:" + smsConfig.toString());
		// The price is rounded up to a whole number before it is sent as a string, so 0.1 becomes
		// 1 and 6.0 stays 6.
		int money = (int) Math.ceil(smsConfig.getMoney());
		// The pattern gives a 14-digit local time stamp, and a new one is made for each order.
		String timeStamp = simpleDateFormat.format(new Date());

		Utils.getInstances().pay(context, smsConfig.getPaycode(), "",
				smsConfig.getName(), money + "", timeStamp,
				new Utils.UnipayPayResultListener() {

					@Override
					public void PayResult(String pcode, int flag, String error) {
						// Flag 9 counts as success with an empty payId. Any other flag is a
						// failure that passes on the error text, and a null error becomes the text
						// "null".
						if (flag == 9) {
							payCallBack.onPayFinishCallBack(true, "");
						} else {
							payCallBack.onPayFinishCallBack(false, error + "");
						}

					}
				});

	}

}
