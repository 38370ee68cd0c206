/*
 * Hosts the payment web page and bridges it to native code. onCreate builds a WebViewLayout, then
 * initWebView takes its FyWebView, disables caching, exposes a JsPlugin under the name fypay and
 * loads the address from the KEY_URL extra. The page reaches native code through the
 * JsPlugin.JSCallBack methods to report success, failure or cancellation. Native code calls into
 * the page by loading javascript: URLs, and success results go to FyPay.fyPayCallBack before the
 * activity finishes.
 */
package com.talvatia.mobile.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvatia.mobile.FyPay;
import com.talvatia.mobile.bean.OrderBean;
import com.talvatia.mobile.plugin.JsPlugin;
import com.talvatia.mobile.util.DialogUtils;
import com.talvatia.mobile.view.FyWebView;
import com.talvatia.mobile.view.WebViewLayout;

/**
 * 类: FyWebActivity <br>
 * 描述: webview 容器<br>
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
@SuppressLint("NewApi")
public final class FyWebActivity extends FyBaseActivity implements JsPlugin.JSCallBack {
	/**
	 * 常量: 页面地址在extras中的键
	 */
	public static final String KEY_URL = "key_url";

	/**
	 * js 接口
	 */
	private JsPlugin jsInterface;
	/**
	 * webview
	 */
	private FyWebView webView;

	/**
	 * 容器布局
	 */
	private WebViewLayout layout;

	private void initWebView() {
		webView = layout.getWebView();

		WebSettings settings = webView.getSettings();
		// 设置支持访问文件
		settings.setAllowFileAccessFromFileURLs(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		// The plugin gets this activity as its callback, so JsPlugin can reach the JSCallBack
		// methods below.
		jsInterface = new JsPlugin(this);
		jsInterface.setJsCallBack(this);
		webView.addJavascriptInterface(jsInterface, "fypay");
		webView.loadUrl(getIntent().getExtras().getString(KEY_URL));
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				handler.cancel(); // 证书校验失败时拒绝加载
			}
		});
	}

	@Override
	public void exit(String message) {
		// A null or whitespace-only message closes at once; otherwise the message is shown in a
		// failure dialog and the activity finishes when its button is pressed.
		if (message == null || message.trim().length() == 0) {
			finish();
		} else {

			DialogUtils.showDialog(this, message, "支付失败", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
		}
	}

	@Override
	public void giveUpPay() {
		// 放弃支付
		super.giveUpPay();
	}

	@Override
	public void loadJsFunction(String function) {
		webView.loadUrl("javascript:" + function + "()");
	}

	@Override
	public void loadJsFunction(String function, String args) {
		// The argument is wrapped in single quotes, so function f with args x loads
		// javascript:f('x'); the boolean overload passes true or false unquoted.
		webView.loadUrl("javascript:" + function + "('" + args + "')");
	}

	@Override
	public void loadJsFunction(String function, boolean value) {
		webView.loadUrl("javascript:" + function + "(" + value + ")");
	}

	@Override
	public void loadUrl(String url) {
		webView.loadUrl(url);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layout = new WebViewLayout(this);
		setContentView(layout);
		// Must follow setContentView of the layout, since initWebView reads the web view from it.
		initWebView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is handed to the page's PageManager.back and consumed; other keys return false
			// without reaching the superclass handler.
			loadJsFunction("PageManager.back");
			return true;
		}

		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!checkNetwork()) {
			finish();
		}
	}

	@Override
	public void paySuccess(String payResult) {
		// 将支付后返回的信息交给回调
		if(FyPay.fyPayCallBack != null) {
			FyPay.fyPayCallBack.onPayBackMessage(payResult);
		}
		finish();
	}

	@Override
	public void paySuccess() {
		if(FyPay.fyPayCallBack != null) {
			// Code 0000 reports success with the order bundle; the other overload instead forwards
			// the page's raw result through onPayBackMessage.
			FyPay.fyPayCallBack.onPayComplete("0000", " 支付成功", OrderBean.getInstance().getmBundle());
		}
		finish();
	}

}
