package com.prirelio.njy.ui;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirelio.njy.model.StringResponse;
import com.prirelio.njy.net.ResponseListener;
import com.prirelio.njy.util.ToastUtil;

import java.io.IOException;

import okhttp3.Request;

/**
 * The position is the index at the time the request was sent. favoriteItems must not be reloaded
 * or reordered before the reply arrives.
 */
class FavoriteRemoveCallback implements ResponseListener {
	final FavoriteActivity activity;
	private final int position;

	FavoriteRemoveCallback(FavoriteActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onSuccess(String responseString) {
		Gson gson = new Gson();
		try {
			StringResponse res = gson.fromJson(responseString, StringResponse.class);
			if( res.isSuccess() ) {
				// Removed only after the server confirms.
				activity.favoriteItems.remove(position);
				activity.loadKeywords();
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
