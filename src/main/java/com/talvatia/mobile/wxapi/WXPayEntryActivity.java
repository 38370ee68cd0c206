// Plain stand-in for the WeChat pay result screen: the WeChat payment service is not rebuilt, so
// nothing is paid here and the screen closes at once.
package com.talvatia.mobile.wxapi;

import android.app.Activity;
import android.os.Bundle;

/**
 * 类: WXPayEntryActivity <br>
 * 描述: 微信支付结果界面 (替身，立即关闭)<br>
 */
public class WXPayEntryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Calling finish() right after the superclass setup ends the activity before it is ever
		// shown; neither the launch intent nor the saved state is read.
		finish();
	}
}
