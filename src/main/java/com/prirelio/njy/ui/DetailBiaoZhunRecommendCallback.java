/*
 * Loads the recommendations shown on DetailBiaoZhunActivity. On a successful StandardListResponse
 * it refills recommendItems and calls measureListHeight. A failed reply shows the server message,
 * and errors are only printed.
 */
package com.prirelio.njy.ui;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirelio.njy.model.StandardItem;
import com.prirelio.njy.model.StandardListResponse;
import com.prirelio.njy.net.ResponseListener;
import com.prirelio.njy.util.ToastUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

class DetailBiaoZhunRecommendCallback implements ResponseListener {
	final DetailBiaoZhunActivity activity;

	DetailBiaoZhunRecommendCallback(DetailBiaoZhunActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String responseString) {
		Gson gson = new Gson();
		Log.d("=== njy ===", "biaozhun recommend:" + responseString);
		try {
			StandardListResponse res = gson.fromJson(responseString, StandardListResponse.class);
			if( res.isSuccess() ) {
				Log.d("=== njy ===", "biaozhun recommend OK");
				// Cleared before the null check, so a success without a body leaves no
				// recommendations.
				activity.recommendItems.clear();
				List<StandardItem> list = res.getBody();
				if(list != null) {
					activity.recommendItems.addAll(list);
				}
				// Called after the refill even when the list is empty, so it always works on the
				// new contents.
				activity.measureListHeight();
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
