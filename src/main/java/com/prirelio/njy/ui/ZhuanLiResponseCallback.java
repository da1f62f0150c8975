/*
 * Handles the patent-list reply for ZhiShiChanQuanActivity. Gson parses the text as a
 * PatentListResponse. A success status refills zhuanliList in place, refreshZhuanli redraws it,
 * and an empty result adds a no-data toast. A failed status shows the server message, while bad
 * JSON and network errors are only logged and leave the list unchanged.
 */
package com.prirelio.njy.ui;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirelio.njy.R;
import com.prirelio.njy.model.PatentItem;
import com.prirelio.njy.model.PatentListResponse;
import com.prirelio.njy.net.ResponseListener;
import com.prirelio.njy.util.ToastUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

class ZhuanLiResponseCallback implements ResponseListener {
    final ZhiShiChanQuanActivity activity;

    ZhuanLiResponseCallback(ZhiShiChanQuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseString) {
        Gson gson = new Gson();
        Log.d("=== njy ===", "zhuanli list:" + responseString);
        try {
            PatentListResponse response = gson.fromJson(responseString, PatentListResponse.class);
            if (response.isSuccess()) {
                Log.d("=== njy ===", "zhuanli list OK");
                activity.zhuanliList.clear();
                List<PatentItem> zhuanliList = response.getBody();
                if (zhuanliList != null) {
                    activity.zhuanliList.addAll(zhuanliList);
                }

                activity.refreshZhuanli();
                // This is checked after the refresh, so a null body and an empty one both leave an
                // empty list and show the no-data toast.
                if (activity.zhuanliList.isEmpty()) {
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
