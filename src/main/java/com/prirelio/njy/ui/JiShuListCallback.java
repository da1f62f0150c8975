/*
 * Receives the technology list reply for JiShuActivity. Gson parses the text into a
 * TechListResponse, and on success techList is refilled and refreshList redraws it. A network
 * failure or malformed JSON is only printed, and the previous list stays on screen.
 */
package com.prirelio.njy.ui;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirelio.njy.R;
import com.prirelio.njy.model.TechItem;
import com.prirelio.njy.model.TechListResponse;
import com.prirelio.njy.net.ResponseListener;
import com.prirelio.njy.util.ToastUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

/**
 * Replaces techList with the listed items, then redraws the list.
 */
class JiShuListCallback implements ResponseListener {

    /**
     * The activity whose techList, refreshList and toasts this callback uses. It is referenced for
     * as long as the callback lives.
     */
    final JiShuActivity activity;

    JiShuListCallback(JiShuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String string) {
        // 填充数据
        Gson gson = new Gson();
        Log.d("=== njy ===", "Fragment0: get recommend:" + string);
        try {
            // Parsing happens before any change to techList, so a parse error leaves the list
            // untouched.
            TechListResponse response = gson.fromJson(string, TechListResponse.class);
            if (response.isSuccess()) {
                Log.d("=== njy ===", "Fragment0: get recommend OK");
                // The list is cleared before the body is null-checked, so a success with no body
                // ends up empty.
                activity.techList.clear();
                List<TechItem> list = response.getBody();
                if (list != null) {
                    activity.techList.addAll(list);
                }
                // The list redraws even when it is empty. The no-data toast then follows.
                activity.refreshList();
                if (activity.techList.isEmpty()) {
                    ToastUtil.show(activity, R.string.search_no_data);
                }
            } else {
                // A failed reply keeps the previous items and only shows the server message.
                ToastUtil.show(activity, response.getMsg());
            }
        } catch (JsonSyntaxException e) {
            // Malformed JSON fails before clear, so the old items stay and the user sees no
            // message.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // A network failure shows nothing to the user and leaves the list as it was.
        e.printStackTrace();
    }
}
