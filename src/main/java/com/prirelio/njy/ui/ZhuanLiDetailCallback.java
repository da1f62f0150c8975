/*
 * Handles the patent detail reply for DetailZhuanLiActivity. It parses the text with Gson as a
 * PatentListResponse and, on a success status, drives the activity's item field and bindData. It
 * logs the raw reply and keeps no state, writing only into the activity passed to its constructor.
 */
package com.prirelio.njy.ui;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirelio.njy.model.PatentItem;
import com.prirelio.njy.model.PatentListResponse;
import com.prirelio.njy.net.ResponseListener;
import com.prirelio.njy.util.ToastUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

/**
 * Only the first patent in the body becomes activity.item and is bound. A null or empty body
 * leaves the activity unchanged. A server failure shows a toast, while bad JSON and network errors
 * are only logged.
 */
class ZhuanLiDetailCallback implements ResponseListener {
	final DetailZhuanLiActivity activity;

	ZhuanLiDetailCallback(DetailZhuanLiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String responseString) {
		Gson gson = new Gson();
		Log.d("=== njy ===", "Fragment0: get recommend:" + responseString);
		try {
			PatentListResponse res = gson.fromJson(responseString, PatentListResponse.class);
			if( res.isSuccess() ) {
				Log.d("=== njy ===", "Fragment0: get recommend OK");
				List<PatentItem> items = res.getBody();
				if(items != null && items.size() > 0) {
					activity.item = items.get(0);
					// bindData runs only after item holds the new patent.
					activity.bindData();
				}
			} else {
				// showToast forwards to ToastUtil.show, which shows a short toast.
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
