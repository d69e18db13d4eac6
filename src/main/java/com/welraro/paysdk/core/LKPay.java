/*
 * Chooses a billing route from the SIM operator type that OperatorUtil returns. init prepares the
 * route for types 1 and 3, and type 2 needs no setup. pay loads the PaySmsConfig for a pay point,
 * hands it to MMOffLinePay, TianYiPayOffLineActivity or UnicomOffLinePay, and each route answers
 * through the same OnPayFinishCallBack.
 */
package com.welraro.paysdk.core;

import android.content.Context;
import android.content.Intent;

import com.abc.mm.f.a;
import com.welraro.paysdk.util.OperatorUtil;
import com.welraro.paysdk.util.SmsConfigLoader;

public class LKPay {

    /**
     * The constructor is private, so all use goes through the static methods.
     */
    private LKPay() {
        super();
    }

    public static void init(Context context) {
        a.B(context);
        switch (OperatorUtil.getOperatorType(context)) {
            case 1:
                // 移动
                MMOffLinePay.init(context);
                break;
            case 2:
                // 电信
                break;
            case 3:
                // 联通
                UnicomOffLinePay.init(context);
                break;
            default:
                break;
        }
    }

    public static void pay(final Context context, final String payPointId, final OnPayFinishCallBack payCallBack) {
        // The callback is required because every outcome, including a failed lookup, is reported
        // through it.
        if (payCallBack == null) {
            throw new IllegalArgumentException("payCallBack is null ");
        }
        int operatorType = OperatorUtil.getOperatorType(context);
        PaySmsConfig smsConfig = SmsConfigLoader.loadSmsConfig(context, payPointId, operatorType);
        // Type 0 passes this check even with no config and then reaches the default branch, so the
        // caller gets the unrecognised-card message. Any other type whose config or payId is
        // missing gets the pay-point-not-found message.
        if (operatorType == 0 || smsConfig != null && smsConfig.getPayId() != null) {
            switch (operatorType) {
                case 1:// 移动
                    new MMOffLinePay().pay(context, smsConfig, payCallBack);
                    break;
                case 2:// 电信
                    // The activity reads its callback from a static field, so the field must be
                    // set before the activity starts.
                    TianYiPayOffLineActivity.callBack = payCallBack;
                    Intent intent = new Intent(context, TianYiPayOffLineActivity.class);
                    intent.putExtra("paySmsConfig", smsConfig);
                    context.startActivity(intent);
                    break;
                case 3:// 联通
                    new UnicomOffLinePay().pay(context, smsConfig, payCallBack);
                    break;
                default:
                    payCallBack.onPayFinishCallBack(false, "未识别手机卡");
                    break;
            }
        } else {
            payCallBack.onPayFinishCallBack(false, "找不到计费点");
        }
    }
}
