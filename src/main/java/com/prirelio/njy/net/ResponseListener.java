/*
 * Receives request outcomes; for downloads, onSuccess gets the saved file's absolute path.
 */
package com.prirelio.njy.net;

import java.io.IOException;

import okhttp3.Request;

public interface ResponseListener {
	void onSuccess(String result);

	void onFailure(Request request, IOException e);
}
