/*
 * Loads the records list for DetailJiaoYiActivity. A successful TransactionListResponse replaces
 * jiaoYiList, and then showRecords runs. A failed reply shows the server message, and errors are
 * only printed.
 */
package com.prirelio.njy.ui;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirelio.njy.model.TransactionItem;
import com.prirelio.njy.model.TransactionListResponse;
import com.prirelio.njy.net.ResponseListener;
import com.prirelio.njy.util.ToastUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

class DetailJiaoYiListCallback implements ResponseListener {
	final DetailJiaoYiActivity activity;

	DetailJiaoYiListCallback(DetailJiaoYiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String responseString) {
		Gson gson = new Gson();
		Log.d("=== njy ===", "jiaoyi records:" + responseString);
		try {
			TransactionListResponse res = gson.fromJson(responseString, TransactionListResponse.class);
			if( res.isSuccess() ) {
				Log.d("=== njy ===", "jiaoyi records OK");
				// Cleared before the null check, so a success without a body leaves no records.
				activity.jiaoYiList.clear();
				List<TransactionItem> list = res.getBody();
				if(list != null) {
					activity.jiaoYiList.addAll(list);
				}
				// Called even when no records came back, so it always works on the refilled list.
				activity.showRecords();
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
