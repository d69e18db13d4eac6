/*
 * Stand-in for the loader of China Mobile's MM SMS billing SDK, which the app calls before it uses
 * the SDK. The stand-in SDK in mm.sms.purchasesdk needs no loading, so this does nothing.
 */
package com.abc.mm.f;

import android.content.Context;

public class a {

    public static void B(Context context) {
    }
}
