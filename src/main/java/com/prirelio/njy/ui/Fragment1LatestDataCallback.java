/*
 * Turns a JSON reply into the fragment's latestList and asks the fragment to redraw it. On a
 * success flag the list is cleared, refilled from the reply body, and then refreshLatestList runs;
 * otherwise the reply message is shown as a toast through the fragment's context. Malformed JSON
 * and network failures are only printed to the stack trace, so the list keeps its earlier rows.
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

class Fragment1LatestDataCallback implements ResponseListener {

    final Fragment1 fragment;

    Fragment1LatestDataCallback(Fragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String string) {
        Gson gson = new Gson();
        Log.d("=== njy ===", "Fragment1:getLatestData:" + string);
        try {
            ScienceListResponse response = gson.fromJson(string, ScienceListResponse.class);
            if (response.isSuccess()) {
                Log.d("=== njy ===", "Fragment1: getLatestData OK");
                // Clearing first replaces the old rows rather than appending to them, so a success
                // with a null body leaves an empty list.
                fragment.latestList.clear();
                List<ScienceItem> data = response.getBody();
                if (data != null) {
                    fragment.latestList.addAll(data);
                }
                fragment.refreshLatestList();
            } else {
                ToastUtil.show(fragment.context, response.getMsg());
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
