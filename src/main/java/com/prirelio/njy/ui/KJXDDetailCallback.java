/*
 * Handles the detail reply for DetailKJXDActivity. Gson parses the text as a ScienceListResponse.
 * On success the first item becomes the activity's article and fillData is called; otherwise the
 * server's message is shown as a toast. The callback keeps no state and writes straight into the
 * activity it was built with.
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
 * 科技需点详情页详情处理
 */
class KJXDDetailCallback implements ResponseListener {
	final DetailKJXDActivity activity;

	KJXDDetailCallback(DetailKJXDActivity activity) {
		this.activity = activity;
	}

	/**
	 * Parses the detail response and shows only its first item. If the status is not
	 * success, the server message is shown as a toast.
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
				// A null or empty body leaves the current article and page as they are.
				if (itemList != null && itemList.size() > 0) {
					// Any items after the first are ignored, and article is set before fillData so
					// the call runs with the new item in place.
					this.activity.article = itemList.get(0);
					this.activity.fillData();
				}
			} else {
				ToastUtil.show(this.activity, listResp.getMsg());
			}
		} catch (JsonSyntaxException e) {
			// Malformed JSON is only logged, and the user sees no message.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Request request, IOException ioe) {
		// Network errors are only logged, and the page keeps its current content.
		ioe.printStackTrace();
	}

}
