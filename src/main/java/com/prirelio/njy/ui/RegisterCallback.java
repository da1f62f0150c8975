/*
 * Handles the registration response. On success it toasts a success string, opens LoginActivity
 * and finishes RegisterActivity; on a server-side failure it toasts the server's message. The
 * parsed profile body is never read here.
 */
package com.prirelio.njy.ui;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirelio.njy.R;
import com.prirelio.njy.model.UserProfileResponse;
import com.prirelio.njy.net.ResponseListener;
import com.prirelio.njy.util.ToastUtil;

import java.io.IOException;

import okhttp3.Request;

class RegisterCallback implements ResponseListener {
    final RegisterActivity activity;

    RegisterCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseString) {
        Gson gson = new Gson();
        Log.d("=== njy ===", "register:" + responseString);
        try {
            UserProfileResponse response = gson.fromJson(responseString,
                    UserProfileResponse.class);
            if (response.isSuccess()) {
                Log.d("=== njy ===", "register OK");
                ToastUtil.show(activity, R.string.register_success);
                Intent intent = new Intent(activity, LoginActivity.class);
                // LoginActivity starts first and finish() then removes RegisterActivity from the
                // back stack, so Back from the login screen does not return to the form.
                activity.startActivity(intent);
                activity.finish();
            } else {
                ToastUtil.show(activity, response.getMsg());
            }
        } catch (JsonSyntaxException e) {
            // Unparseable JSON is only printed, so the user stays on the form with no message.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // Network failures are also only printed and show no toast.
        e.printStackTrace();
    }
}
