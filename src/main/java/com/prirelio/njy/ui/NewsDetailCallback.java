/*
 * Handles the detail reply for DetailNewsActivity. Gson parses the text as a ScienceListResponse.
 * A success puts the first body item into the activity's article and calls fillData, and a failed
 * status shows the server message. No state is kept here.
 */
package com.prirelio.njy.ui;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirelio.njy.model.ScienceItem;
import com.prirelio.njy.model.ScienceListResponse;
import com.prirelio.njy.net.ResponseListener;
import com.prirelio.njy.util.ToastUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

/**
 * 新闻详情页详情处理
 */
class NewsDetailCallback implements ResponseListener {
	final DetailNewsActivity activity;

	NewsDetailCallback(DetailNewsActivity activity) {
		this.activity = activity;
	}

	/**
	 * Takes the first item of the response as the article and refreshes the page. If the status is
	 * not success, the server message is shown as a toast.
	 */
	@Override
	public void onSuccess(String content) {

		Gson gson = new Gson();
		Log.d("=== njy ===", "Fragment0: get recommend:" + content);
		try {
			ScienceListResponse listResp = gson.fromJson(content,
					ScienceListResponse.class);
			if (listResp.isSuccess()) {
				Log.d("=== njy ===", "Fragment0: get recommend OK");
				List<ScienceItem> itemList = listResp.getBody();
				// With a null or empty body, fillData is not called.
				if (itemList != null && itemList.size() > 0) {
					// Items after the first are ignored.
					this.activity.article = itemList.get(0);
					this.activity.fillData();
				}
			} else {
				ToastUtil.show(this.activity, listResp.getMsg());
			}
		} catch (JsonSyntaxException e) {
			// A parse error is logged only, and nothing is shown to the user.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Request request, IOException ioe) {
		// A network error is only logged, and the page keeps what it shows.
		ioe.printStackTrace();
	}

}
