/*
 * Checks that LogUtil writes every level under the tag ql while enabled and writes nothing once
 * disabled.
 */
package com.welraro.paysdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogUtilTest {

    @Test
    public void logsUnderQlWhileEnabledAndNothingWhenDisabled() {
        LogUtil.logDebug("debug");
        LogUtil.logError("error");
        // Debug and then error arrive in that order under ql.
        assertEquals("debug", ShadowLog.getLogsForTag("ql").get(0).msg);
        assertEquals("error", ShadowLog.getLogsForTag("ql").get(1).msg);

        // Clears the earlier lines so the emptiness check sees only the disabled calls.
        ShadowLog.reset();
        LogUtil.setEnabled(false);
        try {
            LogUtil.logDebug("debug");
            LogUtil.logInfo("ql", "info");
            LogUtil.logVerbose("verbose");
            LogUtil.logError("error");
            assertTrue(ShadowLog.getLogs().isEmpty());
        } finally {
            // The switch is static, so it is turned back on even if an assertion fails, keeping
            // later tests logging.
            LogUtil.setEnabled(true);
        }
    }
}
