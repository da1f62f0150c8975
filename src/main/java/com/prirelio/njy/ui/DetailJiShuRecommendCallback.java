/*
 * Loads the recommendations for DetailJiShuActivity. A successful TechListResponse refills
 * recommendList and then calls adjustListHeight. A failed reply shows the server message, and
 * errors are only printed.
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

class DetailJiShuRecommendCallback implements ResponseListener {
	final DetailJiShuActivity activity;

	DetailJiShuRecommendCallback(DetailJiShuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String responseString) {
		Gson gson = new Gson();
		Log.d("=== njy ===", "jishu recommend:" + responseString);
		try {
			TechListResponse res = gson.fromJson(responseString, TechListResponse.class);
			if( res.isSuccess() ) {
				Log.d("=== njy ===", "jishu recommend OK");
				// Cleared before the null check, so a body-less success empties the list.
				activity.recommendList.clear();
				List<TechItem> list = res.getBody();
				if(list != null) {
					activity.recommendList.addAll(list);
				}
				// Runs after every successful reply, including an empty one, so it always sees the
				// refilled list.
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
