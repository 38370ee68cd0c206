/*
 * Static helper that cannot be instantiated and reads the active network from the system
 * connectivity service. A missing service, no active network, or a network that exists but is not
 * connected all give -1.
 */
package com.talvatia.mobile.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 类: NetworkUtil <br>
 * 描述: 网络状态<br>
 */
public final class NetworkUtil {

	private NetworkUtil() {
	}

	/**
	 * 当前连接的网络类型 (ConnectivityManager.TYPE_*)，无网络时为 -1
	 */
	public static int getNetworkType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected() ? info.getType() : -1;
	}
}
