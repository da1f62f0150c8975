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
 * 软著详情处理
 */
class RuanZhuDetailCallback implements ResponseListener {
	final DetailRuanZhuActivity activity;

	RuanZhuDetailCallback(DetailRuanZhuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String content) {

		Gson gson = new Gson();
		Log.d("=== njy ===", "Fragment0: get recommend:" + content);
		try {
			SoftwareListResponse listResp = gson.fromJson(content,
					SoftwareListResponse.class);
			if (listResp.isSuccess()) {
				Log.d("=== njy ===", "Fragment0: get recommend OK");
				List<SoftwareItem> itemList = listResp.getBody();
				// A null or empty body keeps the current item and skips bindData.
				if (itemList != null && itemList.size() > 0) {
					this.activity.item = itemList.get(0);
					this.activity.bindData();
				}
			} else {
				ToastUtil.show(this.activity, listResp.getMsg());
			}
		} catch (JsonSyntaxException e) {
			// Malformed JSON is logged only, and the user gets no feedback.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Request request, IOException ioe) {
		ioe.printStackTrace();
	}

}
