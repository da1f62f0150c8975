/*
 * Delivers response text on the main thread. The listener's onSuccess runs first; then the text
 * and process id are logged, and the text is parsed with Gson as a BaseResponse.
 */
package com.prirelio.njy.net;

import android.util.Log;

import com.google.gson.Gson;
import com.prirelio.njy.model.BaseResponse;

class ParsedRunnable implements Runnable {
	final HttpHelper owner;
	private final ResponseListener listener;
	private final String text;

	ParsedRunnable(HttpHelper owner, ResponseListener listener, String text) {
		this.owner = owner;
		this.listener = listener;
		this.text = text;
	}

	@Override
	public void run() {
		if (listener != null) {
			listener.onSuccess(text);
			Log.w("TestError", "string is " + text); // 此处是请求结果的处理
			Gson gson = new Gson();
			Log.w("testpid", "cur pid is " + android.os.Process.myPid());
			// Parse exceptions are caught and printed, and onSuccess has already run by then, so
			// malformed text never reaches the listener as a failure.
			try {
				gson.fromJson(text, BaseResponse.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}
