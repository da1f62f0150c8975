/*
 * Tells callers whether to skip a request: when the network is down it toasts on the activity
 * ActivityStack reports on top and returns true.
 */
package com.prirelio.njy.util;

import android.app.Activity;
import android.widget.Toast;

import com.prirelio.njy.R;
import com.prirelio.njy.frame.ActivityStack;

/**
 * 网络状态提醒
 * 
 */
public class NetworkAlert {

	/**
	 * 去除html的tag
	 */
	public static String stripTags(String htmlStr) {
		// Removes each run from '<' to the next '>', then every plain space; e.g. "<b>a b</b>"
		// becomes "ab".
		htmlStr = htmlStr.replaceAll("<[.[^>]]*>", "");
		htmlStr = htmlStr.replaceAll(" ", ""); // 去掉空格
		return htmlStr;
	}

	public static boolean alertIfNetworkOff() {
		Activity activity = ActivityStack.getInstance().getTopActivity();
		return toastIfNetworkOff(activity);
	}
	
	private static boolean toastIfNetworkOff(Activity activity) {
		// With no activity this returns false even when offline, so callers go ahead with their
		// request.
		if(activity != null) {
			if(!NetworkUtil.isNetworkAvailable()) {
				Toast.makeText(activity, activity.getString(R.string.network_off), Toast.LENGTH_SHORT).show();
				return true;
			}
		}
		return false;
	}
}
