/*
 * Turns a JSON reply into the fragment's recommendList of ModuleItem rows and asks the fragment to
 * redraw them. On a success flag the list is cleared, refilled from the reply body, and then
 * refreshRecommendList runs; otherwise the reply message is shown as a toast through the
 * fragment's context. Malformed JSON and network failures are only printed, so the previous rows
 * stay in place.
 */
package com.prirelio.njy.ui;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirelio.njy.model.ModuleItem;
import com.prirelio.njy.model.ModuleListResponse;
import com.prirelio.njy.net.ResponseListener;
import com.prirelio.njy.util.ToastUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

class Fragment1RecommendDataCallback implements ResponseListener {

    final Fragment1 fragment;

    Fragment1RecommendDataCallback(Fragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String string) {
        Gson gson = new Gson();
        Log.d("=== njy ===", "Fragment1:getRecommendData:" + string);
        try {
            ModuleListResponse response = gson.fromJson(string, ModuleListResponse.class);
            if (response.isSuccess()) {
                Log.d("=== njy ===", "Fragment1: getRecommendData OK");
                // The list is replaced, not appended to, and Fragment1ModuleItemClickListener
                // reads this same list by tapped position.
                fragment.recommendList.clear();
                List<ModuleItem> data = response.getBody();
                if (data != null) {
                    fragment.recommendList.addAll(data);
                }
                fragment.refreshRecommendList();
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
