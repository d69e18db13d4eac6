/*
 * Stand-in for China Telecom's eStore billing screen (nothing is charged). It takes the order from
 * its extras and finishes at once with a result whose extras hold "resultCode": NOT_PAID for an
 * order, ORDER_INVALID where the extras name no pay code. Never 0, which means paid.
 */
package com.estore.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CTEStoreSDKActivity extends Activity {

    public static final int NOT_PAID = 1;
    public static final int ORDER_INVALID = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle order = getIntent().getExtras();
        boolean valid = order != null && order.getString("appcode") != null;
        Intent result = new Intent();
        result.putExtra("resultCode", valid ? NOT_PAID : ORDER_INVALID);
        setResult(RESULT_OK, result);
        finish();
    }
}
