/*
 * Shows simple alert dialogs for the payment screens. Each builds and shows its dialog at once, so
 * it must run on the UI thread with an activity that is not finished.
 */
package com.talvatia.mobile.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 类: DialogUtils <br>
 * 描述: 提示对话框<br>
 */
public final class DialogUtils {

	private DialogUtils() {
	}

	/**
	 * 确认对话框："确定" 执行 onOk，"取消" 关闭
	 */
	public static void showDialog(Activity activity, String message, String title, DialogInterface.OnClickListener onOk) {
		// A null listener on the cancel button still closes the dialog, because the dialog
		// dismisses itself on any button click.
		new AlertDialog.Builder(activity)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton("确定", onOk)
				.setNegativeButton("取消", null)
				.show();
	}

	/**
	 * 单按钮对话框："确定" 执行 onOk
	 */
	public static void showDialogOneBtn(Activity activity, String message, String title, boolean cancelable,
										DialogInterface.OnClickListener onOk) {
		// With cancelable false, neither the back key nor a touch outside closes the dialog; only
		// "确定" does.
		new AlertDialog.Builder(activity)
				.setTitle(title)
				.setMessage(message)
				.setCancelable(cancelable)
				.setPositiveButton("确定", onOk)
				.show();
	}
}
