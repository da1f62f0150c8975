/*
 * Fills KJXDCategoryActivity's dataList from a JSON reply and asks the activity to redraw. On a
 * success flag the list is cleared, refilled from the reply body, and then refreshData runs;
 * otherwise the reply message is shown as a toast. Malformed JSON and network failures are only
 * printed, so the list keeps its earlier rows.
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

class KJXDCategoryDataCallback implements ResponseListener {

    final KJXDCategoryActivity activity;

    KJXDCategoryDataCallback(KJXDCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String string) {
        Gson gson = new Gson();
        Log.d("=== njy ===", "KJXDListResData:" + string);
        try {
            ScienceListResponse response = gson.fromJson(string, ScienceListResponse.class);
            if (response.isSuccess()) {
                Log.d("=== njy ===", "KJXDCategoryActivity: get OK");
                // Replacing the rows matters because KJXDCategoryListItemClickListener reads
                // dataList by tapped position; a null body leaves the list empty.
                activity.dataList.clear();
                List<ScienceItem> data = response.getBody();
                if (data != null) {
                    activity.dataList.addAll(data);
                }
                activity.refreshData();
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
