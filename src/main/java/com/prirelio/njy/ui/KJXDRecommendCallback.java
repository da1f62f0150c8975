/*
 * Fills KJXDActivity's recommendList from a JSON reply and then calls refreshRecommendHeight. On a
 * success flag the list is cleared and refilled from the reply body; otherwise the reply message
 * is shown as a toast. Parse and network errors are only printed, so the earlier rows remain.
 */
package com.prirelio.njy.ui;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirelio.njy.model.ScienceItem;
import com.prirelio.njy.model.ScienceListResponse;
import com.prirelio.njy.net.ResponseListener;
import com.prirelio.njy.util.ToastUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

/**
 * 推荐内容数据请求回调
 */
class KJXDRecommendCallback implements ResponseListener {

    final KJXDActivity activity;

    KJXDRecommendCallback(KJXDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String string) {
        // 填充数据
        Gson gson = new Gson();
        Log.d("=== njy ===", "get KJXD recommend:" + string);
        try {
            ScienceListResponse response = gson.fromJson(string, ScienceListResponse.class);
            if (response.isSuccess()) {
                Log.d("=== njy ===", "get KJXD recommend OK");
                // The list is replaced rather than appended to; KJXDDetailItemClickListener reads
                // it by tapped position, and a null body leaves it empty.
                activity.recommendList.clear();
                List<ScienceItem> list = response.getBody();
                if (list != null) {
                    activity.recommendList.addAll(list);
                }
                activity.refreshRecommendHeight();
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
