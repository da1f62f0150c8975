/*
 * Loads the recommendations shown on DetailChengGuoActivity. On a successful AwardListResponse it
 * refills recommendList and calls adjustListHeight. A failed reply shows the server message, and
 * errors are only printed.
 */
package com.prirelio.njy.ui;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirelio.njy.model.AwardItem;
import com.prirelio.njy.model.AwardListResponse;
import com.prirelio.njy.net.ResponseListener;
import com.prirelio.njy.util.ToastUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

class DetailChengGuoRecommendCallback implements ResponseListener {
	final DetailChengGuoActivity activity;

	DetailChengGuoRecommendCallback(DetailChengGuoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String responseString) {
		Gson gson = new Gson();
		Log.d("=== njy ===", "chengguo recommend:" + responseString);
		try {
			AwardListResponse res = gson.fromJson(responseString, AwardListResponse.class);
			if( res.isSuccess() ) {
				Log.d("=== njy ===", "chengguo recommend OK");
				// Cleared before the null check, so a success without a body leaves the list
				// empty.
				activity.recommendList.clear();
				List<AwardItem> list = res.getBody();
				if(list != null) {
					activity.recommendList.addAll(list);
				}
				// Runs after the refill even for an empty list, so it always sees the new
				// contents.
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
