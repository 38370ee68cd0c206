/*
 * A WebView that turns JavaScript on in its constructor, so every instance runs page scripts from
 * the moment it is created.
 */
package com.talvatia.mobile.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

/**
 * 类: FyWebView <br>
 * 描述: 支付页 webview，开启 js (页面通过 window.fypay 与 SDK 交互)<br>
 */
public class FyWebView extends WebView {

	@SuppressLint("SetJavaScriptEnabled")
	public FyWebView(Context context) {
		super(context);
		getSettings().setJavaScriptEnabled(true);
	}
}
