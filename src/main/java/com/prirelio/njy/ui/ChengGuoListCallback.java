/*
 * Handles the achievement list reply for ChengGuoActivity. Gson parses an AwardListResponse, and
 * on success items is refilled and refreshList redraws it. A failed reply shows the server
 * message, and malformed JSON or a network error is only printed.
 */
package com.prirelio.njy.ui;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirelio.njy.R;
import com.prirelio.njy.model.AwardItem;
import com.prirelio.njy.model.AwardListResponse;
import com.prirelio.njy.net.ResponseListener;
import com.prirelio.njy.util.ToastUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

class ChengGuoListCallback implements ResponseListener {
    final ChengGuoActivity activity;

    ChengGuoListCallback(ChengGuoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseString) {
        Gson gson = new Gson();
        Log.d("=== njy ===", "Fragment0: get recommend:" + responseString);
        try {
            AwardListResponse response = gson.fromJson(responseString, AwardListResponse.class);
            if (response.isSuccess()) {
                Log.d("=== njy ===", "Fragment0: get recommend OK");
                // The list is cleared before the body is null-checked, so a success with no body
                // shows an empty list.
                activity.items.clear();
                List<AwardItem> items = response.getBody();
                if (items != null) {
                    activity.items.addAll(items);
                }

                // The view refreshes even for an empty result, and then the no-data toast appears.
                activity.refreshList();
                if (activity.items.isEmpty()) {
                    ToastUtil.show(activity, R.string.search_no_data);
                }
            } else {
                // The previous items stay when the server reports failure.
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
