package com.welraro.paysdk.core;

/**
 * Reports a finished payment from any route, and payId may be null or empty depending on the
 * route.
 */
public interface OnPayFinishCallBack {

	/**
	 * 支付流程结束后回调
	 * 
	 * @param isPaySuccess
	 *            是否支付成功
	 * @param payId
	 *            支付ID
	 */
	public void onPayFinishCallBack(boolean isPaySuccess, String payId);
}
