/*
 * Parses a standard-list reply with Gson. On success it replaces ZhiShiChanQuanActivity's
 * biaozhunList and redraws it. A failed reply shows the server message, and malformed JSON or a
 * network error is only printed.
 */
package com.prirelio.njy.ui;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirelio.njy.R;
import com.prirelio.njy.model.StandardItem;
import com.prirelio.njy.model.StandardListResponse;
import com.prirelio.njy.net.ResponseListener;
import com.prirelio.njy.util.ToastUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

class BiaoZhunResponseCallback implements ResponseListener {
    final ZhiShiChanQuanActivity activity;

    BiaoZhunResponseCallback(ZhiShiChanQuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseString) {
        Gson gson = new Gson();
        Log.d("=== njy ===", "biaozhun list:" + responseString);
        try {
            StandardListResponse response = gson.fromJson(responseString, StandardListResponse.class);
            if (response.isSuccess()) {
                Log.d("=== njy ===", "biaozhun list OK");
                // The list is cleared before the body is null-checked, so a success with no body
                // leaves an empty list.
                activity.biaozhunList.clear();
                List<StandardItem> biaozhunList = response.getBody();
                if (biaozhunList != null) {
                    activity.biaozhunList.addAll(biaozhunList);
                }

                // The view redraws even when the list is empty, and the no-data toast follows.
                activity.refreshBiaozhun();
                if (activity.biaozhunList.isEmpty()) {
                    ToastUtil.show(activity, R.string.search_no_data);
                }
            } else {
                // A failed reply leaves the previous items in place.
                ToastUtil.show(activity, response.getMsg());
            }
        } catch (JsonSyntaxException e) {
            // Malformed JSON fails before clear, so the old list and view stay unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Request request, IOException e) {
        e.printStackTrace();
    }
}
