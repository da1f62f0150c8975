/*
 * Handles the server reply for JiaoYiActivity's zhuanhua list. The text is logged and parsed with
 * Gson into an InfoListResponse. On a success status the activity's zhuanhuaList is refilled in
 * place and refreshZhuanhuaList is called; otherwise the server message is shown. The callback
 * keeps no state of its own and writes straight into the activity's list.
 */
package com.prirelio.njy.ui;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirelio.njy.model.InfoItem;
import com.prirelio.njy.model.InfoListResponse;
import com.prirelio.njy.net.ResponseListener;
import com.prirelio.njy.util.ToastUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

/**
 * Refills zhuanhuaList from an InfoListResponse and refreshes its view.
 */
class JiaoYiZhuanhuaCallback implements ResponseListener {

    final JiaoYiActivity activity;

    JiaoYiZhuanhuaCallback(JiaoYiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String string) {
        Gson gson = new Gson();
        Log.d("=== njy ===", "ZhuanHua:" + string);
        try {
            InfoListResponse response = gson.fromJson(string, InfoListResponse.class);
            if (response.isSuccess()) {
                Log.d("=== njy ===", "Fragment0: get ZhuanHua OK");
                // The list is cleared before the body is null-checked, so a body-less success
                // shows an empty list.
                activity.zhuanhuaList.clear();
                List<InfoItem> list = response.getBody();
                if (list != null) {
                    activity.zhuanhuaList.addAll(list);
                }
                // Called only after the list holds its final contents, including when it was left
                // empty.
                activity.refreshZhuanhuaList();
            } else {
                // A failed reply or malformed JSON keeps the previous items. Only a message or a
                // log appears.
                ToastUtil.show(activity, response.getMsg());
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // A network failure is only logged, and zhuanhuaList keeps its items.
        e.printStackTrace();
    }
}
