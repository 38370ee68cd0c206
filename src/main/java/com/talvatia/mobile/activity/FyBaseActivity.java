/*
 * Base class for the payment screens: on creation it rejects an intent whose action is an empty
 * string and registers itself with FyActivityManager, and on destroy it unregisters by class.
 * Subclasses share helpers to check the caller named in the extras and to check connectivity. They
 * also share a give-up flow that reports cancellation through the static FyPay.fyPayCallBack, with
 * the OrderBean singleton's bundle, before closing all tracked activities. A static map holds
 * string values shared by every instance.
 */
package com.talvatia.mobile.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import com.talvatia.mobile.FyPay;
import com.talvatia.mobile.bean.OrderBean;
import com.talvatia.mobile.util.DialogUtils;
import com.talvatia.mobile.util.NetworkUtil;

import java.util.HashMap;

/**
 * 类: FyBaseActivity <br>
 * 描述: <br>
 */
public abstract class FyBaseActivity extends Activity {

	public static final String ACTION_PAY = "com.talvatia.mobile.action_pay";

	/**
	 * 常量: FROM_ACTIVITY
	 * 来源Activity在extras中的键
	 */
	protected static final String FROM_ACTIVITY = "from_activity";
	/**
	 * 变量: dataMap <br>
	 * 描述: FyActivity共享的map value数据
	 */
	private static HashMap<String, String> dataMap = new HashMap<>();

	/**
	 * Writes into the static map shared by all subclasses; an existing key is overwritten, and
	 * nothing in this class removes entries.
	 */
	public static void putMap(String key, String value) {
		dataMap.put(key, value);
	}

	/**
	 * Activity请求是否合法性验证，如果不合法则抛出异常
	 */
	private void checkRequestAction() {
		String action = getIntent().getAction();
		if ("".equals(action)) {
			throw new IllegalArgumentException("illegal request");
		}
	}

	/**
	 * Activity请求是否合法性验证，如果不合法则抛出异常
	 * @param className
	 */
	protected void checkReqIllegal(String className) {
		// Passes only when the extras carry FROM_ACTIVITY equal to className; missing extras or an
		// absent or different value throws.
		Bundle extras = getIntent().getExtras();
		boolean isOK = false;
		if (extras != null) {
			String fromActivity = extras.getString(FROM_ACTIVITY);
			if (className.equals(fromActivity)) {
				isOK = true;
			}
		}
		if (!isOK) {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * 支付回调为空<br>
	 * 描述: 提示操作超时并退出<br>
	 */
	private void checkCallBackIsNull() {
		if (FyPay.fyPayCallBack == null) {
			DialogUtils.showDialogOneBtn(this, "操作超时，请重新支付", "提示", false, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					FyActivityManager.exitAppaction();
				}
			});
		}
	}

	/**
	 * 检测网络
	 * @return
	 */
	protected final boolean checkNetwork() {
		boolean isOK = false;
		int netType = NetworkUtil.getNetworkType(this);
		// NetworkUtil reports no connection as -1; any other type counts as connected.
		if (netType == -1) {
			Toast.makeText(this, "网络不可用，请链接互联网", Toast.LENGTH_SHORT).show();
		} else {
			isOK = true;
		}
		return isOK;
	}


	/**
	 * 放弃支付<br>
	 * 描述: 弹出对话框，确认后通知回调用户取消支付并退出<br>
	 */
	public void giveUpPay() {
		DialogUtils.showDialog(this, "放弃支付？", "提示", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Result code 0001 marks a user cancel; the callback is skipped if it was never
				// set, but the activity still closes.
				if (FyPay.fyPayCallBack != null) {
					FyPay.fyPayCallBack.onPayComplete("0001", "用户取消支付", OrderBean.getInstance().getmBundle());
				}
				FyBaseActivity.this.finish();
				FyActivityManager.exitAppaction();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Checked before registering, so a rejected launch is never added to FyActivityManager.
		checkRequestAction();
		FyActivityManager.addActivity(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		FyActivityManager.removeActivity(getClass());

	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
