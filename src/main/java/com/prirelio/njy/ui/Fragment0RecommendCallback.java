/*
 * Handles the reply to Fragment0's recommend request. Gson parses it into a VarietyListResponse,
 * and on success pinzhongList is cleared, refilled from the body and shown through
 * updatePinzhongView. A false success flag raises a toast with the server's message on
 * fragment.activity. Bad JSON and network errors are only printed, leaving pinzhongList unchanged.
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

class Fragment0RecommendCallback implements ResponseListener {
	final Fragment0 fragment;

	Fragment0RecommendCallback(Fragment0 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String responseString) {
		Gson gson = new Gson();
		Log.w("=== njy ===", "Fragment0: get recommend:" + responseString);
		try {
			VarietyListResponse res = gson.fromJson(responseString, VarietyListResponse.class);
			if( res.isSuccess() ) {
				Log.d("=== njy ===", "Fragment0: get recommend OK");
				fragment.pinzhongList.clear();
				List<VarietyItem> list = res.getBody();
				// A missing body leaves pinzhongList empty rather than holding the previous
				// entries.
				if(list != null) {
					fragment.pinzhongList.addAll(list);
				}
				fragment.updatePinzhongView();
			} else {
				ToastUtil.showToast(fragment.activity, res.getMsg());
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
