/*
 * Handles the yucheng variety list response. Gson parses it into VarietyListResponse; on success
 * the body replaces activity.yuchengList and refreshYuchengAdapter runs, and on a server-side
 * failure the server's message is toasted. It follows the same steps as PinZhongPzqCallback but
 * writes to yuchengList.
 */
package com.prirelio.njy.ui;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirelio.njy.R;
import com.prirelio.njy.model.VarietyItem;
import com.prirelio.njy.model.VarietyListResponse;
import com.prirelio.njy.net.ResponseListener;
import com.prirelio.njy.util.ToastUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

class PinZhongYcCallback implements ResponseListener {
    final PinZhongActivity activity;

    PinZhongYcCallback(PinZhongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseString) {
        Gson gson = new Gson();
        Log.d("=== njy ===", "yucheng:" + responseString);
        try {
            VarietyListResponse response = gson.fromJson(responseString,
                    VarietyListResponse.class);
            if (response.isSuccess()) {
                Log.d("=== njy ===", "Fragment0: get yucheng OK");
                // Clear then addAll makes this response the whole list; a null body behaves like
                // an empty one.
                activity.yuchengList.clear();
                List<VarietyItem> items = response.getBody();
                if (items != null) {
                    activity.yuchengList.addAll(items);
                }
                activity.refreshYuchengAdapter();
                // The emptiness check runs after the refresh, so the empty list is drawn first and
                // the no-data toast follows; it fires for both an empty and a null body.
                if (activity.yuchengList.isEmpty()) {
                    ToastUtil.show(activity, R.string.search_no_data);
                }
            } else {
                ToastUtil.show(activity, response.getMsg());
            }
        } catch (JsonSyntaxException e) {
            // Unparseable JSON is only printed, leaving yuchengList and its adapter as they were.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // Network failures are only printed and show no toast.
        e.printStackTrace();
    }
}
