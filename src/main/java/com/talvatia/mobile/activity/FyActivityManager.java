/*
 * Tracks the payment SDK's activities in one static list so that a flow can close all of them at
 * once without touching the host app's screens. Each activity must be added to be closed later;
 * the list holds strong references until an entry is removed or the list is cleared.
 */
package com.talvatia.mobile.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 类: FyActivityManager <br>
 * 描述: SDK 界面栈，exitAppaction 结束全部 SDK 界面 (不影响宿主应用的界面)<br>
 */
public final class FyActivityManager {

	private static final List<Activity> activities = new ArrayList<>();

	private FyActivityManager() {
	}

	public static void addActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * 移除该类的界面
	 */
	public static void removeActivity(Class<?> cls) {
		Iterator<Activity> it = activities.iterator();
		while (it.hasNext()) {
			// Matches the exact class only, removing every instance of it but no subclass.
			if (it.next().getClass() == cls) {
				it.remove();
			}
		}
	}

	/**
	 * 结束全部 SDK 界面，退出支付流程
	 */
	public static void exitAppaction() {
		for (Activity activity : activities) {
			// Activities already finishing are skipped; the list is cleared afterwards, so
			// exitAppaction leaves it empty.
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}
}
