/*
 * Handles the login reply. On a success flag it stores the user's id, nic and tup in the "njy"
 * preferences and leaves the login screen; otherwise it shows the reply message as a toast. The
 * stored keys are user_id, user and photo, and MyInfoSubmitCallback later overwrites "user" in the
 * same preferences file. Malformed JSON and network failures are only printed, so the screen stays
 * open with no message.
 */
package com.prirelio.njy.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirelio.njy.model.UserProfileResponse;
import com.prirelio.njy.net.ResponseListener;
import com.prirelio.njy.util.ToastUtil;

import java.io.IOException;

import okhttp3.Request;

class LoginResultCallback implements ResponseListener {

    final LoginActivity activity;

    LoginResultCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String string) {
        Gson gson = new Gson();
        Log.d("=== njy ===", "login:" + string);
        try {
            UserProfileResponse response = gson.fromJson(string, UserProfileResponse.class);
            if (response.isSuccess()) {
                Log.d("=== njy ===", "login OK");
                // 本地保存登录信息
                SharedPreferences sp = activity.getSharedPreferences("njy", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("user_id", response.getBody().id);
                editor.putString("user", response.getBody().nic);
                editor.putString("photo", response.getBody().tup);
                // commit returns only after the values have been written to storage, so the login
                // data is saved before this screen finishes.
                editor.commit(); //提交修改

                // From tab3, result code 1 goes back to the caller.
                // Any other origin starts MainActivity, and this screen finishes either way.
                if ("tab3".equalsIgnoreCase(activity.from)) {
                    Intent intent = new Intent();
                    // Result code 1 is set before finish so that the caller receives it in its
                    // result callback; the empty intent carries no data.
                    activity.setResult(1, intent);
                    activity.finish();
                } else {
                    Intent intent = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
            } else {
                ToastUtil.show(activity, response.getMsg());
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Request request, IOException e) {
        e.printStackTrace();
    }
}
