/*
 * Classifies the SIM's carrier from the IMSI that DeviceInfo.getImsi returns, comparing its first
 * five digits against three fixed lists. The result is a plain int code, and anything not listed
 * gives 0.
 */
package com.welraro.paysdk.util;

import android.content.Context;

/**
 * 根据IMSI判断运营商：1 移动，2 电信，3 联通，0 未识别
 */
public class OperatorUtil {

    public static int getOperatorType(Context context) {
        String imsi = DeviceInfo.getImsi(context);
        // Fewer than five characters cannot be matched, so this returns 0 before substring, which
        // would throw on them.
        if (imsi == null || imsi.length() < 5) {
            return 0;
        }
        // Example: 460001234567890 gives 46000 and so 1; 310260000000000 gives 31026, matches no
        // list and ends at 0.
        String mccMnc = imsi.substring(0, 5);
        if ("46000".equals(mccMnc) || "46002".equals(mccMnc) || "46004".equals(mccMnc)
                || "46007".equals(mccMnc) || "46008".equals(mccMnc)) {
            return 1;
        } else if ("46003".equals(mccMnc) || "46005".equals(mccMnc) || "46011".equals(mccMnc)) {
            return 2;
        } else if ("46001".equals(mccMnc) || "46006".equals(mccMnc) || "46009".equals(mccMnc)) {
            return 3;
        }
        return 0;
    }
}
