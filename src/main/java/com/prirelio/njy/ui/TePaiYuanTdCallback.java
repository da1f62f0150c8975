/*
 * Handles the td list response for TePaiYuanActivity. Gson parses ServiceTeamListResponse; on
 * success the body replaces tdList and notifyTdAdapter runs, and on a server-side failure the
 * server's message is toasted. TePaiYuanKjCallback does the same for kjList, so each response
 * updates only its own list.
 */
package com.prirelio.njy.ui;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirelio.njy.model.ServiceTeamItem;
import com.prirelio.njy.model.ServiceTeamListResponse;
import com.prirelio.njy.net.ResponseListener;
import com.prirelio.njy.util.ToastUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

class TePaiYuanTdCallback implements ResponseListener {
    final TePaiYuanActivity activity;

    TePaiYuanTdCallback(TePaiYuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseString) {
        Gson gson = new Gson();
        Log.d("=== njy ===", "TdTpy:" + responseString);
        try {
            ServiceTeamListResponse response = gson.fromJson(responseString,
                    ServiceTeamListResponse.class);
            if (response.isSuccess()) {
                Log.d("=== njy ===", "get TdTpy OK");
                // Clearing first replaces the old entries; a null body leaves tdList empty, and
                // notifyTdAdapter still runs. Unlike the variety callbacks, no no-data toast
                // follows.
                activity.tdList.clear();
                List<ServiceTeamItem> items = response.getBody();
                if (items != null) {
                    activity.tdList.addAll(items);
                }
                activity.notifyTdAdapter();
            } else {
                ToastUtil.show(activity, response.getMsg());
            }
        } catch (JsonSyntaxException e) {
            // Unparseable JSON is only printed; tdList keeps its previous contents.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Request request, IOException e) {
        e.printStackTrace();
    }
}
