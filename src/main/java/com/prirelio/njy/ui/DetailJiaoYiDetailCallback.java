/*
 * Fills DetailJiaoYiActivity with one item. It parses an InfoListResponse, stores the first body
 * item in jiaoYi and calls bindData. A failed reply shows the server message, and errors are only
 * printed.
 */
package com.prirelio.njy.ui;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirelio.njy.model.InfoItem;
import com.prirelio.njy.model.InfoListResponse;
import com.prirelio.njy.net.ResponseListener;
import com.prirelio.njy.util.ToastUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

class DetailJiaoYiDetailCallback implements ResponseListener {
	final DetailJiaoYiActivity activity;

	DetailJiaoYiDetailCallback(DetailJiaoYiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String responseString) {
		Gson gson = new Gson();
		Log.d("=== njy ===", "jiaoyi detail:" + responseString);
		try {
			InfoListResponse res = gson.fromJson(responseString, InfoListResponse.class);
			if( res.isSuccess() ) {
				Log.d("=== njy ===", "jiaoyi detail OK");
				List<InfoItem> items = res.getBody();
				// A missing or empty body leaves jiaoYi unchanged and bindData is not called.
				// Items after the first are ignored.
				if(items != null && items.size() > 0) {
					activity.jiaoYi = items.get(0);
					activity.bindData();
				}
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
