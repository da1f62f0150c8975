/*
 * Bridges an OkHttp call for a form post to a ResponseListener. A network failure, or an error
 * while reading the body, goes to HttpHelper's postFailure with the request. A body that was read
 * goes as text to the static postParsed.
 */
package com.prirelio.njy.net;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Used for form posts. Its handling is the same as UploadCallback's.
 */
class FormCallback implements Callback {
	/**
	 * owner is kept because postFailure is an instance method, while postParsed is static.
	 */
	final HttpHelper owner;
	private final ResponseListener listener;

	FormCallback(HttpHelper owner, ResponseListener listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		owner.postFailure(call.request(), e, listener);
	}

	@Override
	public void onResponse(Call call, Response response) {
		try {
			// string() reads the whole body and closes it, and only an IOException is reported as
			// a failure.
			String string = response.body().string();
			HttpHelper.postParsed(string, listener);
		} catch (IOException e) {
			owner.postFailure(response.request(), e, listener);
		}
	}

}
