/*
 * Parses the splash ad link list with Gson, copies it into activity.ads and calls downloadAds. It
 * then stores the raw response JSON under "advert" in the private "njy" preferences. Only a
 * successful response is saved, so a failed or unparseable one keeps the copy stored earlier.
 */
package com.prirelio.njy.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirelio.njy.model.LinkListResponse;
import com.prirelio.njy.net.ResponseListener;
import com.prirelio.njy.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Request;

class SplashAdCallback implements ResponseListener {
    final SplashActivity activity;

    SplashAdCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseString) {
        Gson gson = new Gson();
        Log.w("=== njy ===", "get ad:" + responseString);
        try {
            LinkListResponse response = gson.fromJson(responseString, LinkListResponse.class);
            if (response.isSuccess()) {
                Log.d("=== njy ===", "get ad OK");
                // ads is created on first use and then cleared, so each response replaces the old
                // entries instead of adding to them; a null body leaves it empty.
                if (activity.ads == null) {
                    activity.ads = new ArrayList<>();
                }
                activity.ads.clear();
                if (response.getBody() != null) {
                    activity.ads.addAll(response.getBody());
                }
                // downloadAds is called only after ads holds the new entries, and before the
                // preferences write.
                activity.downloadAds();
                SharedPreferences pref = activity.getSharedPreferences("njy", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("advert", responseString);
                // commit writes synchronously on the calling thread and returns whether the write
                // succeeded.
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
        // Network failures are only printed, leaving ads and the stored "advert" value unchanged.
        e.printStackTrace();
    }
}
