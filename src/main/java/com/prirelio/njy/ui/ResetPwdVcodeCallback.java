/*
 * Receives the result of a verification code request for ResetPwdActivity1. On success it stores
 * the IntegerResponse body in activity.vcode; on a server-side failure it toasts the server's
 * message instead.
 */
package com.prirelio.njy.ui;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirelio.njy.model.IntegerResponse;
import com.prirelio.njy.net.ResponseListener;
import com.prirelio.njy.util.ToastUtil;

import java.io.IOException;

import okhttp3.Request;

class ResetPwdVcodeCallback implements ResponseListener {
    final ResetPwdActivity1 activity;

    ResetPwdVcodeCallback(ResetPwdActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseString) {
        Gson gson = new Gson();
        // the response carries the verification code, so it is not logged
        Log.d("=== njy ===", "vcode response received");
        try {
            IntegerResponse response = gson.fromJson(responseString,
                    IntegerResponse.class);
            if (response.isSuccess()) {
                Log.d("=== njy ===", "vcode OK");
                // Each successful response overwrites vcode, so only the latest code is kept. A
                // failed or unparseable response leaves the earlier value in place.
                activity.vcode = response.getBody();
            } else {
                ToastUtil.show(activity, response.getMsg());
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // Network errors are only printed; nothing here touches the countdown or the button state.
        e.printStackTrace();
    }
}
