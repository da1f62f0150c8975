package com.prirelio.njy.ui;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirelio.njy.model.ModuleItem;
import com.prirelio.njy.model.StringResponse;
import com.prirelio.njy.net.ResponseListener;
import com.prirelio.njy.util.ToastUtil;

import java.io.IOException;

import okhttp3.Request;

/**
 * The item is the one at the position when the request was sent, so a list that changed before the
 * reply arrives loses that item and no other.
 */
class FavoriteRemoveCallback implements ResponseListener {
	final FavoriteActivity activity;
	private final ModuleItem item;

	FavoriteRemoveCallback(FavoriteActivity activity, int position) {
		this.activity = activity;
		this.item = activity.favoriteItems.get(position);
	}

	@Override
	public void onSuccess(String responseString) {
		Gson gson = new Gson();
		try {
			StringResponse res = gson.fromJson(responseString, StringResponse.class);
			if( res.isSuccess() ) {
				// Removed only after the server confirms.
				activity.favoriteItems.remove(item);
				activity.refreshList();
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
