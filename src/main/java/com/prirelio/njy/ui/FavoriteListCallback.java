/*
 * Parses the server's reply to a favourites request with Gson into a ModuleListResponse and acts
 * on its success flag. When the flag is false, the server's message appears as a toast and
 * favoriteItems is left as it was. Malformed JSON and network errors are only printed, so the list
 * also stays unchanged in those cases.
 */
package com.prirelio.njy.ui;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirelio.njy.model.ModuleItem;
import com.prirelio.njy.model.ModuleListResponse;
import com.prirelio.njy.net.ResponseListener;
import com.prirelio.njy.util.ToastUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

/**
 * Replaces favoriteItems wholesale and then calls refreshList to redraw.
 */
class FavoriteListCallback implements ResponseListener {
	final FavoriteActivity activity;

	FavoriteListCallback(FavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String responseString) {
		Gson gson = new Gson();
		Log.d("=== njy ===", "get favorite:" + responseString);
		try {
			ModuleListResponse res = gson.fromJson(responseString, ModuleListResponse.class);
			if( res.isSuccess() ) {
				Log.d("=== njy ===", "get favorite OK");
				activity.favoriteItems.clear();
				List<ModuleItem> list = res.getBody();
				// A success reply with no body still leaves the list cleared and redrawn, so the
				// screen shows no favourites rather than stale ones.
				if(list != null) {
					activity.favoriteItems.addAll(list);
				}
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
