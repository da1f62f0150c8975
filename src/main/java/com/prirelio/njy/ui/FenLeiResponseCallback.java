/*
 * Loads the category map for one ZhiShiChanQuanActivity tab. It parses a MapResponse, stores a
 * copy in that tab's cache field and passes the copy to setFilterData. The tab is fixed when the
 * instance is built, so each request needs its own instance made with the tab it was sent for.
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
import java.util.List;
import java.util.Map;

import okhttp3.Request;

class FenLeiResponseCallback implements ResponseListener {
    final ZhiShiChanQuanActivity activity;
    // 0 = zhuanli, 1 = ruanzhu, 2 = biaozhun
    final int tab;

    FenLeiResponseCallback(ZhiShiChanQuanActivity activity, int tab) {
        this.activity = activity;
        this.tab = tab;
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
                // A new LinkedHashMap copy is cached, so later changes to the body map do not
                // reach the cache. The keys keep the body's iteration order.
                Map<String, List<String>> map = new LinkedHashMap<>(response.getBody());
                if (tab == 1) {
                    activity.ruanzhuCache = map;
                } else if (tab == 2) {
                    activity.biaozhunCache = map;
                } else {
                    activity.zhuanliCache = map;
                }
                activity.setFilterData(map);
            } else {
                // A failed reply leaves every cache and the filter lists unchanged.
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
