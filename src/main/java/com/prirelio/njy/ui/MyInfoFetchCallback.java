/*
 * Loads the current user's profile into MyInfoActivity. On a success flag the reply body becomes
 * the activity's userInfo and fillInfo is called; otherwise the reply message is shown as a toast.
 * Parse and network errors are only printed.
 */
package com.prirelio.njy.ui;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirelio.njy.model.UserProfileResponse;
import com.prirelio.njy.net.ResponseListener;
import com.prirelio.njy.util.ToastUtil;

import java.io.IOException;

import okhttp3.Request;

/**
 * 请求个人信息回调
 */
class MyInfoFetchCallback implements ResponseListener {

    final MyInfoActivity activity;

    MyInfoFetchCallback(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String string) {
        Gson gson = new Gson();
        Log.d("=== njy ===", "get user info:" + string);
        try {
            UserProfileResponse response = gson.fromJson(string, UserProfileResponse.class);
            if (response.isSuccess()) {
                // userInfo is set first, so the field already holds the new profile when fillInfo
                // runs.
                activity.userInfo = response.getBody();
                activity.fillInfo();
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
