/*
 * Handles the software-list reply for ZhiShiChanQuanActivity. Gson parses the text as a
 * SoftwareListResponse. A success status refills ruanzhuList in place, refreshRuanzhu redraws it,
 * and an empty result adds a no-data toast. A failed status shows the server message, while bad
 * JSON and network errors are only logged and leave the list as it was.
 */
package com.prirelio.njy.ui;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirelio.njy.R;
import com.prirelio.njy.model.SoftwareItem;
import com.prirelio.njy.model.SoftwareListResponse;
import com.prirelio.njy.net.ResponseListener;
import com.prirelio.njy.util.ToastUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

class RuanZhuResponseCallback implements ResponseListener {
    final ZhiShiChanQuanActivity activity;

    RuanZhuResponseCallback(ZhiShiChanQuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseString) {
        Gson gson = new Gson();
        Log.d("=== njy ===", "ruanzhu list:" + responseString);
        try {
            SoftwareListResponse response = gson.fromJson(responseString, SoftwareListResponse.class);
            if (response.isSuccess()) {
                Log.d("=== njy ===", "ruanzhu list OK");
                activity.ruanzhuList.clear();
                List<SoftwareItem> ruanzhuList = response.getBody();
                if (ruanzhuList != null) {
                    activity.ruanzhuList.addAll(ruanzhuList);
                }

                activity.refreshRuanzhu();
                // This is checked after the refresh, so a null body and an empty one both end with
                // an empty list and the no-data toast.
                if (activity.ruanzhuList.isEmpty()) {
                    ToastUtil.show(activity, R.string.search_no_data);
                }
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
