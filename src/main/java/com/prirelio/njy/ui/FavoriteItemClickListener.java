/*
 * Forwards each tap on a favourites row to FavoriteActivity.openDetail, passing only the adapter
 * position; the row id and the view are ignored.
 */
package com.prirelio.njy.ui;

import android.view.View;
import android.widget.AdapterView;

class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
	final FavoriteActivity activity;

	FavoriteItemClickListener(FavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.openDetail(position);
	}

}
