/*
 * Connects LKPay to CTEStoreSDKActivity for operator type 2. onCreate copies the PaySmsConfig
 * extra into the bundle keys the store activity reads and starts that activity for a result.
 * onActivityResult then maps the returned resultCode onto the static callBack, clears the callback
 * and finishes.
 */
package com.welraro.paysdk.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.welraro.paysdk.util.ServerAddress;
import com.estore.ui.CTEStoreSDKActivity;

public class TianYiPayOffLineActivity extends Activity {

    // 支付结果回调，启动本页面前设置
    public static OnPayFinishCallBack callBack;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle bundle = data.getExtras();
        int payResult = bundle.getInt("resultCode");
        // A resultCode of 0 is success and any other value is failure, and this route never
        // supplies a payId.
        if (payResult == 0) {
            callBack.onPayFinishCallBack(true, null);
        } else {
            callBack.onPayFinishCallBack(false, null);
        }
        // Clearing the static field drops the reference to the caller's callback, so it is not
        // kept after the payment ends.
        callBack = null;
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            Bundle extras = getIntent().getExtras();
            PaySmsConfig paySmsConfig = (PaySmsConfig) extras.getSerializable("paySmsConfig");
            Intent storeIntent = new Intent();
            storeIntent.setClass(this, CTEStoreSDKActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("appcode", paySmsConfig.getPaycode());
            bundle.putString("channelId", "123");
            bundle.putString("chargeName", paySmsConfig.getName());
            bundle.putInt("priceType", 0);
            bundle.putString("price", String.valueOf(paySmsConfig.getMoney()));
            // The request id uses the same prefix-plus-game-id form as MMOffLinePay, for example
            // "P" and "12" give "P12".
            bundle.putString("requestId", ServerAddress.getRequestPrefix(TianYiPayOffLineActivity.this) + paySmsConfig.getGameId());
            storeIntent.putExtras(bundle);
            // onActivityResult does not check request code 0 and handles whatever result comes
            // back.
            startActivityForResult(storeIntent, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
