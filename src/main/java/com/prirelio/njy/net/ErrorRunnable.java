/*
 * Carries a failed request and its exception onto the main thread, where run hands them to the
 * listener's onFailure; with a null listener the failure goes unreported.
 */
package com.prirelio.njy.net;

import java.io.IOException;

import okhttp3.Request;

class ErrorRunnable implements Runnable {
	final HttpHelper owner;
	private final ResponseListener listener;
	private final Request request;
	private final IOException error;

	ErrorRunnable(HttpHelper owner, ResponseListener listener, Request request, IOException error) {
		this.owner = owner;
		this.listener = listener;
		this.request = request;
		this.error = error;
	}

	@Override
	public void run() {
		if (listener != null) {
			listener.onFailure(request, error);
		}
	}
}
