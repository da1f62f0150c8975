/*
 * Reports connectivity through the application context held by AppContext, so callers need no
 * context of their own.
 */
package com.prirelio.njy.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.prirelio.njy.ui.AppContext;

/**
 * 网络状态工具类
 * 
 */
public abstract class NetworkUtil {

	public static boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) AppContext
				.getInstance().getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (cm == null) {
			return false;
		} else {
			NetworkInfo netInfo = cm.getActiveNetworkInfo();

			// True only when an active network exists and is both available and connected; a
			// missing manager or network gives false.
			if (netInfo != null && netInfo.isAvailable()
					&& netInfo.isConnected()) {
				return true;
			} else {
				return false;
			}
		}
	}

}
