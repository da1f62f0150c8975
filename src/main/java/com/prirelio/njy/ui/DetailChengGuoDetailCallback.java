/*
 * Fills DetailChengGuoActivity with one achievement. It parses an AwardListResponse, stores the
 * first body item in chengGuo and calls bindData. A failed reply shows the server message, and
 * errors are only printed.
 */
package com.prirelio.njy.ui;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirelio.njy.model.AwardItem;
import com.prirelio.njy.model.AwardListResponse;
import com.prirelio.njy.net.ResponseListener;
import com.prirelio.njy.util.ToastUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

class DetailChengGuoDetailCallback implements ResponseListener {
	final DetailChengGuoActivity activity;

	DetailChengGuoDetailCallback(DetailChengGuoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String responseString) {
		Gson gson = new Gson();
		Log.d("=== njy ===", "chengguo detail:" + responseString);
		try {
			AwardListResponse res = gson.fromJson(responseString, AwardListResponse.class);
			if( res.isSuccess() ) {
				Log.d("=== njy ===", "chengguo detail OK");
				List<AwardItem> items = res.getBody();
				// An empty or missing body leaves chengGuo unchanged and bindData is not called.
				// Any items after the first are ignored.
				if(items != null && items.size() > 0) {
					activity.chengGuo = items.get(0);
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
