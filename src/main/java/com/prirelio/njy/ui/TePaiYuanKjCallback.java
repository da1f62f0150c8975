/*
 * Handles the kj list response for TePaiYuanActivity. Gson parses BookingListResponse; on success
 * the body replaces kjList and notifyKjAdapter runs, and on a server-side failure the server's
 * message is toasted. TePaiYuanTdCallback does the same for tdList, so the two responses update
 * separate lists and may arrive in either order.
 */
package com.prirelio.njy.ui;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirelio.njy.model.BookingItem;
import com.prirelio.njy.model.BookingListResponse;
import com.prirelio.njy.net.ResponseListener;
import com.prirelio.njy.util.ToastUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

class TePaiYuanKjCallback implements ResponseListener {
    final TePaiYuanActivity activity;

    TePaiYuanKjCallback(TePaiYuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseString) {
        Gson gson = new Gson();
        Log.d("=== njy ===", "KjTpy:" + responseString);
        try {
            BookingListResponse response = gson.fromJson(responseString,
                    BookingListResponse.class);
            if (response.isSuccess()) {
                Log.d("=== njy ===", "Fragment0: get KjTpy OK");
                // Clearing first replaces the old entries; a null body leaves kjList empty, and
                // notifyKjAdapter still runs. Unlike the variety callbacks, no no-data toast
                // follows.
                activity.kjList.clear();
                List<BookingItem> items = response.getBody();
                if (items != null) {
                    activity.kjList.addAll(items);
                }
                activity.notifyKjAdapter();
            } else {
                ToastUtil.show(activity, response.getMsg());
            }
        } catch (JsonSyntaxException e) {
            // Unparseable JSON is only printed; kjList keeps its previous contents.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Request request, IOException e) {
        e.printStackTrace();
    }
}
