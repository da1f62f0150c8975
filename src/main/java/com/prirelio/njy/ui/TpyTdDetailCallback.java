/*
 * Handles the detail reply for DetailTpyTdActivity. Gson parses the text as a
 * ServiceTeamListResponse, and on a success status the first body item is stored in the activity's
 * item field before bindData is called.
 */
package com.prirelio.njy.ui;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirelio.njy.model.ServiceTeamItem;
import com.prirelio.njy.model.ServiceTeamListResponse;
import com.prirelio.njy.net.ResponseListener;
import com.prirelio.njy.util.ToastUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

/**
 * Only the first service team in the body is used. A null or empty body leaves the activity
 * unchanged. A server failure shows its message as a toast, while bad JSON and network errors are
 * only logged.
 */
class TpyTdDetailCallback implements ResponseListener {
	final DetailTpyTdActivity activity;

	TpyTdDetailCallback(DetailTpyTdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String responseString) {
		Gson gson = new Gson();
		Log.d("=== njy ===", "TdTpyListResData:" + responseString);
		try {
			ServiceTeamListResponse res = gson.fromJson(responseString, ServiceTeamListResponse.class);
			if( res.isSuccess() ) {
				Log.d("=== njy ===", "TdTpyListResData OK");
				List<ServiceTeamItem> items = res.getBody();
				if(items != null && items.size() > 0) {
					// item is set before bindData, so bindData runs with the new team in place.
					activity.item = items.get(0);
					activity.bindData();
				}
			} else {
				// showToast only forwards to ToastUtil.show, so this shows the same short toast as
				// the other callbacks.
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
