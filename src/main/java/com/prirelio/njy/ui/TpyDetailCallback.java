/*
 * Handles the reply to a detail request whose body holds booking items. Gson parses the JSON, and
 * on success the first item, if any, is set on DetailTpyActivity.item before bindData is called. A
 * failed reply shows its message as a toast. JSON syntax errors and network failures are only
 * printed as stack traces.
 */
package com.prirelio.njy.ui;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirelio.njy.model.BookingItem;
import com.prirelio.njy.model.BookingListResponse;
import com.prirelio.njy.net.ResponseListener;
import com.prirelio.njy.util.ToastUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

/**
 * 科技特派员详情回调处理
 */
class TpyDetailCallback implements ResponseListener {
	final DetailTpyActivity activity;

	TpyDetailCallback(DetailTpyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String content) {
		Gson gson = new Gson();
		Log.d("=== njy ===", "KjTpyListResData:" + content);
		try {
			BookingListResponse listResp = gson.fromJson(content,
					BookingListResponse.class);
			if (listResp.isSuccess()) {
				Log.d("=== njy ===", "KjTpyListResData OK");
				List<BookingItem> itemList = listResp.getBody();
				if (itemList != null && itemList.size() > 0) {
					this.activity.item = itemList.get(0);
					this.activity.bindData();
				}
			} else {
				ToastUtil.show(this.activity, listResp.getMsg());
			}
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Request request, IOException ioe) {
		ioe.printStackTrace();
	}

}
