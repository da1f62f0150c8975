/*
 * Handles the reply to a variety-detail request. Gson parses the JSON into a list response. On
 * success with a non-empty body, the first item is stored on the owning DetailPinZhongActivity
 * before its fillData method redraws the views. A reply flagged as failed shows its message as a
 * toast, while malformed JSON and network errors are only printed as stack traces.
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
 * 品种详情处理
 */
class PinZhongDetailCallback implements ResponseListener {
	final DetailPinZhongActivity activity;

	PinZhongDetailCallback(DetailPinZhongActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String content) {

		Gson gson = new Gson();
		Log.d("=== njy ===", "pingzhong get recommend:" + content);
		try {
			VarietyListResponse listResp = gson.fromJson(content,
					VarietyListResponse.class);
			if (listResp.isSuccess()) {
				Log.d("=== njy ===", "pinzhong get recommend OK");
				List<VarietyItem> itemList = listResp.getBody();
				if (itemList != null && itemList.size() > 0) {
					this.activity.pinzhong = itemList.get(0);
					this.activity.fillData();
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
