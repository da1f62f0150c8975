/*
 * Handles the photo upload response for MyInfoActivity. Both outcomes toast the server's message.
 * On success, the tup value from the returned profile is saved under "photo" in the private "njy"
 * preferences.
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

class UploadPhotoCallback implements ResponseListener {
    final MyInfoActivity activity;

    UploadPhotoCallback(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseString) {
        Gson gson = new Gson();
        Log.d("=== njy ===", "upload photo:" + responseString);
        try {
            UserProfileResponse response = gson.fromJson(responseString, UserProfileResponse.class);
            if (response.isSuccess()) {
                // The success toast also shows the server's message, so its wording comes from the
                // server rather than from a local string resource.
                ToastUtil.show(activity, response.getMsg());
                SharedPreferences pref = activity.getSharedPreferences("njy", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                // Only the tup field of the body is stored; the rest of the returned profile is
                // not kept, and commit writes it synchronously.
                editor.putString("photo", response.getBody().tup);
                editor.commit();
            } else {
                ToastUtil.show(activity, response.getMsg());
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // Network failures are only printed, and the stored "photo" value stays as it was.
        e.printStackTrace();
    }
}
