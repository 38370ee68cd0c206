/*
 * A JavaScript bridge for the payment page. The host adds it to the WebView and sets a JSCallBack.
 * Page calls arrive on the WebView's bridge thread; each action method posts itself to the UI
 * thread, where it forwards to the callback if one is set. getOrderInfo is the exception: it
 * answers directly from OrderBean.
 */
package com.talvatia.mobile.plugin;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.talvatia.mobile.bean.OrderBean;

/**
 * 类: JsPlugin <br>
 * 描述: 支付页的 js 接口，页面中为 window.fypay。页面的调用转到界面线程，交给 JSCallBack。<br>
 */
public class JsPlugin {

	/**
	 * 类: JSCallBack <br>
	 * 描述: 支付页容器 (FyWebActivity) 的动作<br>
	 */
	public interface JSCallBack {

		/** 退出支付页，message 非空时先提示支付失败 */
		void exit(String message);

		/** 放弃支付 */
		void giveUpPay();

		/** 调用页面的 js 函数 function() */
		void loadJsFunction(String function);

		/** 调用页面的 js 函数 function('args') */
		void loadJsFunction(String function, String args);

		/** 调用页面的 js 函数 function(value) */
		void loadJsFunction(String function, boolean value);

		/** 打开地址 */
		void loadUrl(String url);

		/** 支付完成，把支付网关的应答交给回调 */
		void paySuccess(String payResult);

		/** 支付成功 */
		void paySuccess();
	}

	private final Activity activity;

	/**
	 * Can be null or set late; each posted task reads it only when it runs, and does nothing while
	 * it is null.
	 */
	private JSCallBack jsCallBack;

	public JsPlugin(Activity activity) {
		this.activity = activity;
	}

	public void setJsCallBack(JSCallBack jsCallBack) {
		this.jsCallBack = jsCallBack;
	}

	/**
	 * 订单信息 (json)，供页面显示与提交
	 */
	@JavascriptInterface
	public String getOrderInfo() {
		// Runs on the bridge thread, not the UI thread, and returns the OrderBean's current JSON
		// directly.
		return OrderBean.getInstance().getOrderInfo();
	}

	/**
	 * 页面得到支付网关的支付结果
	 * @param payResult 支付网关的应答
	 */
	@JavascriptInterface
	public void paySuccess(final String payResult) {
		// Switches to the UI thread because the callback's work, such as loading a URL in the
		// WebView or finishing the activity, must run there.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (jsCallBack != null) {
					jsCallBack.paySuccess(payResult);
				}
			}
		});
	}

	/**
	 * 页面报告支付成功
	 */
	@JavascriptInterface
	public void paySuccess() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (jsCallBack != null) {
					jsCallBack.paySuccess();
				}
			}
		});
	}

	/**
	 * 页面要求支付页打开地址
	 * @param url 地址
	 */
	@JavascriptInterface
	public void loadUrl(final String url) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (jsCallBack != null) {
					jsCallBack.loadUrl(url);
				}
			}
		});
	}

	/**
	 * 页面退出支付页
	 * @param message 支付失败的说明，空时直接退出
	 */
	@JavascriptInterface
	public void exit(final String message) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (jsCallBack != null) {
					jsCallBack.exit(message);
				}
			}
		});
	}

	/**
	 * 页面上放弃支付 (按钮或返回键)
	 */
	@JavascriptInterface
	public void giveUpPay() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (jsCallBack != null) {
					jsCallBack.giveUpPay();
				}
			}
		});
	}
}
