/*
 * On success it logs the raw body of an ad image request, and on failure it prints the stack
 * trace; it changes no activity state.
 */
package com.prirelio.njy.ui;

import android.util.Log;

import com.prirelio.njy.net.ResponseListener;

import java.io.IOException;

import okhttp3.Request;

class SplashAdImageCallback implements ResponseListener {
    final SplashActivity activity;

    SplashAdImageCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseString) {
        Log.d("=== njy ===", "get ad image:" + responseString);
    }

    @Override
    public void onFailure(Request request, IOException e) {
        e.printStackTrace();
    }
}
