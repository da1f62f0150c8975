/*
 * Handles the recommendation reply for DetailRuanZhuActivity. Gson parses the text as a
 * SoftwareListResponse, and on a success status the body refills the activity's items list in
 * place before adjustListHeight is called. A failed status shows the server message, and the
 * callback keeps no state of its own.
 */
package com.prirelio.njy.ui;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirelio.njy.model.SoftwareItem;
import com.prirelio.njy.model.SoftwareListResponse;
import com.prirelio.njy.net.ResponseListener;
import com.prirelio.njy.util.ToastUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

/**
 * 软著推荐列表处理
 */
class RuanZhuRecommendCallback implements ResponseListener {
	final DetailRuanZhuActivity activity;

	RuanZhuRecommendCallback(DetailRuanZhuActivity activity) {
		this.activity = activity;
	}

	/**
	 * Refills the recommendation list from the response. If the status is not success, the list is
	 * unchanged and the message is shown as a toast.
	 */
	@Override
	public void onSuccess(String content) {

		Gson gson = new Gson();
		Log.d("=== njy ===", "ruanzhu recommend:" + content);
		try {
			SoftwareListResponse listResp = gson.fromJson(content,
					SoftwareListResponse.class);
			if (listResp.isSuccess()) {
				Log.d("=== njy ===", "ruanzhu recommend OK");
				// Clearing comes first, so a success with a null body leaves the list empty.
				this.activity.items.clear();
				List<SoftwareItem> itemList = listResp.getBody();
				if (itemList != null) {
					// Only the contents change; the items list object itself is never replaced.
					this.activity.items.addAll(itemList);
				}
				// Called on every successful response, even an empty one, once items holds its
				// final contents.
				this.activity.adjustListHeight();
			} else {
				ToastUtil.show(this.activity, listResp.getMsg());
			}
		} catch (JsonSyntaxException e) {
			// A parse error leaves items as it was.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Request request, IOException ioe) {
		// A network error is only logged, and items and the list height stay as they were.
		ioe.printStackTrace();
	}

}
