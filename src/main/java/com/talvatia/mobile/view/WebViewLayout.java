/*
 * A FrameLayout that creates one FyWebView with the layout's own context and adds it as its only
 * child, filling both width and height. The getter returns that same instance.
 */
package com.talvatia.mobile.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 类: WebViewLayout <br>
 * 描述: 支付页容器布局，铺满一个 FyWebView<br>
 */
public class WebViewLayout extends FrameLayout {

	private final FyWebView webView;

	public WebViewLayout(Context context) {
		super(context);
		webView = new FyWebView(context);
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public FyWebView getWebView() {
		return webView;
	}
}
