/*
 * Handles the reply to a zhuanli recommend request from DetailZhuanLiActivity. Gson parses it into
 * a PatentListResponse, and on success activity.items is cleared, refilled from the body and
 * followed by adjustListHeight. A false success flag shows the server's message as a toast. Bad
 * JSON and network failures are only printed, leaving items unchanged.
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

class ZhuanLiRecommendCallback implements ResponseListener {
	final DetailZhuanLiActivity activity;

	ZhuanLiRecommendCallback(DetailZhuanLiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String responseString) {
		Gson gson = new Gson();
		Log.d("=== njy ===", "zhuanli recommend:" + responseString);
		try {
			PatentListResponse res = gson.fromJson(responseString, PatentListResponse.class);
			if( res.isSuccess() ) {
				Log.d("=== njy ===", "zhuanli recommend OK");
				activity.items.clear();
				List<PatentItem> list = res.getBody();
				if(list != null) {
					activity.items.addAll(list);
				}
				// adjustListHeight runs even when the body was null, after items has already been
				// emptied.
				activity.adjustListHeight();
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
