/*
 * Handles the recommendation reply for DetailPinZhongActivity. Gson parses the text as a
 * VarietyListResponse, and on a success status the body refills the activity's recommendList in
 * place before adjustListHeight is called. The callback writes straight into the activity's list
 * and keeps no state of its own.
 */
package com.prirelio.njy.ui;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirelio.njy.model.VarietyItem;
import com.prirelio.njy.model.VarietyListResponse;
import com.prirelio.njy.net.ResponseListener;
import com.prirelio.njy.util.ToastUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

/**
 * 品种推荐列表处理
 */
class PinZhongRecommendCallback implements ResponseListener {
	final DetailPinZhongActivity activity;

	PinZhongRecommendCallback(DetailPinZhongActivity activity) {
		this.activity = activity;
	}

	/**
	 * Replaces the recommendation list with the response body. If the status is not success, the
	 * old list and the toast message stay.
	 */
	@Override
	public void onSuccess(String content) {

		Gson gson = new Gson();
		Log.d("=== njy ===", "pinzhong recommend:" + content);
		try {
			VarietyListResponse listResp = gson.fromJson(content,
					VarietyListResponse.class);
			if (listResp.isSuccess()) {
				Log.d("=== njy ===", "pinzhong recommend OK");
				// The list is cleared before the body is checked, so a success with a null body
				// empties the recommendations.
				this.activity.recommendList.clear();
				List<VarietyItem> itemList = listResp.getBody();
				if (itemList != null) {
					// Only the contents change; the recommendList object itself is never replaced.
					this.activity.recommendList.addAll(itemList);
				}
				// Runs on every successful response, including an empty one, after the list
				// contents are final.
				this.activity.adjustListHeight();
			} else {
				ToastUtil.show(this.activity, listResp.getMsg());
			}
		} catch (JsonSyntaxException e) {
			// On a parse error the list is left untouched.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Request request, IOException ioe) {
		// A network error is only logged, and the list and its height stay as they were.
		ioe.printStackTrace();
	}

}
