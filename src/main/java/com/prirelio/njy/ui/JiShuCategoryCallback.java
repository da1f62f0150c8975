/*
 * Loads the category map for JiShuActivity from a JSON reply and hands it to the activity's
 * filter. On a success flag the activity's categoryMap is created if absent, emptied, filled from
 * the reply body, and passed to setFilterData; otherwise the reply message is shown as a toast.
 * Parse and network errors are only printed.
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

class JiShuCategoryCallback implements ResponseListener {
    final JiShuActivity activity;

    JiShuCategoryCallback(JiShuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String string) {
        Gson gson = new Gson();
        Log.d("=== njy ===", "get fenglei:" + string);
        try {
            MapResponse response = gson.fromJson(string, MapResponse.class);
            if (response.isSuccess()) {
                Log.d("=== njy ===", "get fenglei OK");
                if (activity.categoryMap == null) {
                    // A LinkedHashMap keeps entries in the order putAll inserts them, so the
                    // filter receives the categories in the body's iteration order.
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
