/*
 * Handles the reply to a profile update. On a success flag it shows the reply message as a toast,
 * stores the returned nic under "user" in the "njy" preferences, and closes MyInfoActivity.
 * Otherwise it only shows the message, and the screen stays open for another try. Parse and
 * network errors are only printed.
 */
package com.prirelio.njy.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirelio.njy.model.UserProfileResponse;
import com.prirelio.njy.net.ResponseListener;
import com.prirelio.njy.util.ToastUtil;

import java.io.IOException;

import okhttp3.Request;

/**
 * 提交个人信息回调
 */
class MyInfoSubmitCallback implements ResponseListener {

    final MyInfoActivity activity;

    MyInfoSubmitCallback(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String string) {
        Gson gson = new Gson();
        Log.d("=== njy ===", "submit user info:" + string);
        try {
            UserProfileResponse response = gson.fromJson(string, UserProfileResponse.class);
            if (response.isSuccess()) {
                ToastUtil.show(activity, response.getMsg());

                // save user nic
                SharedPreferences sp = activity.getSharedPreferences("njy", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                // The key "user" is the one LoginResultCallback fills at login, so the new nic
                // replaces the stored name; user_id and photo are not changed here.
                editor.putString("user", response.getBody().nic);
                editor.commit(); //提交修改

                activity.finish();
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
