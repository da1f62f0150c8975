/*
 * Parses a news list response with Gson and, when it reports success, replaces the contents of the
 * activity's newsList and asks the activity to redraw it. A server-side failure shows the server's
 * message as a toast instead.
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

class NewsListCallback implements ResponseListener {
    final NewsActivity activity;

    NewsListCallback(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseString) {
        Gson gson = new Gson();
        Log.d("=== njy ===", "Fragment0: get news:" + responseString);
        try {
            ScienceListResponse response = gson.fromJson(responseString, ScienceListResponse.class);
            if (response.isSuccess()) {
                Log.d("=== njy ===", "Fragment0: get recommend OK");
                // Clearing first makes each response replace the list rather than append to it; a
                // null body leaves the list empty, and refreshList still runs.
                activity.newsList.clear();
                List<ScienceItem> items = response.getBody();
                if (items != null) {
                    activity.newsList.addAll(items);
                }

                activity.refreshList();
            } else {
                ToastUtil.show(activity, response.getMsg());
            }
        } catch (JsonSyntaxException e) {
            // Unparseable JSON is only printed, so newsList and the view keep their previous
            // contents.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // Network failures are only printed, with no toast, and the list keeps whatever it held
        // before.
        e.printStackTrace();
    }
}
