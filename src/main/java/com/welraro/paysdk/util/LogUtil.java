/*
 * Sends verbose, debug, error and info messages to android.util.Log, and drops each one when the
 * static enabled flag is false. The flag starts true, and setEnabled changes it for the whole
 * process. Single-argument overloads use the fixed tag; two-argument overloads use the caller's
 * tag.
 */
package com.welraro.paysdk.util;

import android.util.Log;

public class LogUtil {
	private static boolean enabled;

	private static String tag = "ql";

	static {
		enabled = true;
	}

	public static void logVerbose(String msg) {
		if (enabled)
			Log.v(tag, msg);
	}

	public static void logVerbose(String tag, String msg) {
		if (enabled)
			Log.v(tag, msg);
	}

	public static void setEnabled(boolean enabled) {
		LogUtil.enabled = enabled;
	}

	public static void logDebug(String msg) {
		if (enabled)
			Log.d(tag, msg);
	}

	public static void logDebug(String tag, String msg) {
		if (enabled)
			Log.d(tag, msg);
	}

	public static void logError(String msg) {
		if (enabled)
			Log.e(tag, msg);
	}

	public static void logError(String tag, String msg) {
		if (enabled)
			Log.e(tag, msg);
	}

	public static void logInfo(String msg) {
		if (enabled)
			Log.i(tag, msg);
	}

	public static void logInfo(String tag, String msg) {
		if (enabled)
			Log.i(tag, msg);
	}
}
