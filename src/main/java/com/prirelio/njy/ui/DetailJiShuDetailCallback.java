/*
 * Fills DetailJiShuActivity with one technology item. It parses a TechListResponse, stores the
 * first body item in jiShu and calls bindData. A failed reply shows the server message, and errors
 * are only printed.
 */
package com.prirelio.njy.ui;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirelio.njy.model.TechItem;
import com.prirelio.njy.model.TechListResponse;
import com.prirelio.njy.net.ResponseListener;
import com.prirelio.njy.util.ToastUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

class DetailJiShuDetailCallback implements ResponseListener {
	final DetailJiShuActivity activity;

	DetailJiShuDetailCallback(DetailJiShuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String responseString) {
		Gson gson = new Gson();
		Log.d("=== njy ===", "jishu detail:" + responseString);
		try {
			TechListResponse res = gson.fromJson(responseString, TechListResponse.class);
			if( res.isSuccess() ) {
				Log.d("=== njy ===", "jishu detail OK");
				List<TechItem> items = res.getBody();
				// A missing or empty body leaves jiShu unchanged and skips bindData. Only index 0
				// is used.
				if(items != null && items.size() > 0) {
					activity.jiShu = items.get(0);
					activity.bindData();
				}
			} else {
				ToastUtil.showToast(activity, res.getMsg());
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
