/*
 * Runs on the main thread once HttpHelper.postSuccess posts it, passing the text to onSuccess; a
 * null listener drops the result.
 */
package com.prirelio.njy.net;

class SuccessRunnable implements Runnable {
	final HttpHelper owner;
	private final ResponseListener listener;
	private final String text;

	SuccessRunnable(HttpHelper owner, ResponseListener listener, String text) {
		this.owner = owner;
		this.listener = listener;
		this.text = text;
	}

	@Override
	public void run() {
		if (listener != null) {
			listener.onSuccess(text);
		}
	}
}
