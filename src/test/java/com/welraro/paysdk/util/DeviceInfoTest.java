/*
 * Robolectric tests of DeviceInfo's phone readings, set through the shadow TelephonyManager and
 * ConnectivityManager, together with ServerAddress.getRequestPrefix and OperatorUtil, which build
 * on them.
 */
package com.welraro.paysdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

    @Test
    public void deviceIdAndItsLastDigits() {
        // From this 15-digit id the last six are 345678, and getDeviceIdSuffix with 4 gives the
        // last four, 5678.
        shadowOf(phone).setDeviceId("867530912345678");
        assertEquals("867530912345678", DeviceInfo.getDeviceId(context));
        assertEquals("345678", DeviceInfo.getDeviceIdLast6(context));
        assertEquals("5678", DeviceInfo.getDeviceIdSuffix(context, 4));
        // The order-id prefix is the same six digits.
        assertEquals("345678", ServerAddress.getRequestPrefix(context));

        shadowOf(phone).setDeviceId("12345");
        // Five digits are too few for six, so the result is six zeros rather than the whole id.
        assertEquals("000000", DeviceInfo.getDeviceIdLast6(context));
    }

    @Test
    public void withoutDeviceIdTheMacAndZerosStandIn() {
        // null, empty and " 0 " are all treated as no device id: getDeviceId falls back to the
        // MAC-prefixed value and the suffixes to zeros.
        for (String none : new String[] {null, "", " 0 "}) {
            shadowOf(phone).setDeviceId(none);
            assertEquals("MAC020000000000", DeviceInfo.getDeviceId(context));
            assertEquals("000000", DeviceInfo.getDeviceIdLast6(context));
            assertEquals("0000", DeviceInfo.getDeviceIdSuffix(context, 4));
        }
    }

    @Test
    public void imsiNetworkStateAndVersionName() {
        shadowOf(phone).setSubscriberId("460001234567890");
        assertEquals("460001234567890", DeviceInfo.getImsi(context));
        // 46000 is among OperatorUtil's carrier-1 prefixes.
        assertEquals(1, OperatorUtil.getOperatorType(context));

        // Robolectric reports a connected network by default; removing the active network info
        // makes isNetworkConnected false.
        assertTrue(DeviceInfo.isNetworkConnected(context));
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(DeviceInfo.isNetworkConnected(context));

        assertEquals("1.0", DeviceInfo.getAppVersionName(context));
    }
}
