/*
 * Handles the reply to a favorite request: on success the integer body goes to updateFavoriteView
 * as the favorite count, otherwise the server message is toasted.
 */
package com.prirelio.njy.frame;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirelio.njy.model.IntegerResponse;
import com.prirelio.njy.net.ResponseListener;
import com.prirelio.njy.util.ToastUtil;

import java.io.IOException;

import okhttp3.Request;

/**
 * 收藏响应监听器
 * 
 */
class FavoriteCallback implements ResponseListener {

	final BaseActivityForDetail detail;
	
	FavoriteCallback(BaseActivityForDetail detail) {
		this.detail = detail;
	}
	
	@Override
	public void onSuccess(String json) {
		Gson gson = new Gson();
		Log.d("=== njy ===", "get action:" + json);
		try {
			IntegerResponse resp = gson.fromJson(json, IntegerResponse.class);
			// A JSON syntax error is only printed, as is a network failure in onFailure, so the
			// view keeps its old state.
			if(resp.isSuccess()) {
				Log.d("=== njy ===", "get action OK");
				detail.updateFavoriteView(resp.getBody());
			} else {
				ToastUtil.show(detail, resp.getMsg());
			}
		} catch (JsonSyntaxException jse) {
			jse.printStackTrace();
		}
	}

	@Override
	public void onFailure(Request request, IOException ex) {
		ex.printStackTrace();
	}

}
