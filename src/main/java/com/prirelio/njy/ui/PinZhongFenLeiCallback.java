/*
 * Handles the category reply for PinZhongActivity. Gson parses the text as a MapResponse, and on a
 * success status the body's entries replace the contents of the activity's categoryMap, which is
 * then handed to setFilterData. A failed status shows the server message, while bad JSON and
 * network errors are only logged.
 */
package com.prirelio.njy.ui;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirelio.njy.model.MapResponse;
import com.prirelio.njy.net.ResponseListener;
import com.prirelio.njy.util.ToastUtil;

import java.io.IOException;
import java.util.LinkedHashMap;

import okhttp3.Request;

class PinZhongFenLeiCallback implements ResponseListener {
    final PinZhongActivity activity;

    PinZhongFenLeiCallback(PinZhongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseString) {
        Gson gson = new Gson();
        Log.d("=== njy ===", "get fenglei:" + responseString);
        try {
            MapResponse response = gson.fromJson(responseString,
                    MapResponse.class);
            if (response.isSuccess()) {
                Log.d("=== njy ===", "get fenglei OK");
                // Created on first use as a LinkedHashMap, so later iteration follows the order in
                // which putAll inserted the body's entries.
                if (activity.categoryMap == null) {
                    activity.categoryMap = new LinkedHashMap<>();
                }
                activity.categoryMap.clear();
                activity.categoryMap.putAll(response.getBody());
                activity.setFilterData(activity.categoryMap);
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
