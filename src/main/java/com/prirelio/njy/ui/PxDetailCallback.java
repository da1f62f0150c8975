/*
 * Handles the detail reply for DetailPxActivity. Gson parses the text as an ArticleListResponse. A
 * success status puts the first body item into the activity's article and calls fillData, and a
 * failed status shows the server message. Unlike the other detail callbacks, it logs only the raw
 * reply and not a success line.
 */
package com.prirelio.njy.ui;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirelio.njy.model.ArticleItem;
import com.prirelio.njy.model.ArticleListResponse;
import com.prirelio.njy.net.ResponseListener;
import com.prirelio.njy.util.ToastUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

/**
 * 培训详情页详情处理
 */
class PxDetailCallback implements ResponseListener {
	final DetailPxActivity activity;

	PxDetailCallback(DetailPxActivity activity) {
		this.activity = activity;
	}

	/**
	 * Shows the first item of the training response as the article. If the status is not success,
	 * the server message is shown as a toast.
	 */
	@Override
	public void onSuccess(String content) {

		Gson gson = new Gson();
		Log.d("=== njy ===", "Fragment0: get recommend:" + content);
		try {
			ArticleListResponse listResp = gson.fromJson(content,
					ArticleListResponse.class);
			if (listResp.isSuccess()) {
				List<ArticleItem> itemList = listResp.getBody();
				// A null or empty body leaves the page unchanged.
				if (itemList != null && itemList.size() > 0) {
					// Items after the first are ignored, and article is set before fillData runs.
					this.activity.article = itemList.get(0);
					this.activity.fillData();
				}
			} else {
				ToastUtil.show(this.activity, listResp.getMsg());
			}
		} catch (JsonSyntaxException e) {
			// A parse error is only logged, and no message is shown.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Request request, IOException ioe) {
		// A network error is only logged, and the page stays as it is.
		ioe.printStackTrace();
	}

}
