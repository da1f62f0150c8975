/*
 * Supplies the long-press menu for the favourites list: two entries in group 0 with item ids 0 and
 * 1, which a selection handler can tell apart by id.
 */
package com.prirelio.njy.ui;

import android.view.ContextMenu;
import android.view.View;

class FavoriteContextMenuListener implements View.OnCreateContextMenuListener {
	final FavoriteActivity activity;

	FavoriteContextMenuListener(FavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		menu.add(0, 0, 0, "查看详情");
		menu.add(0, 1, 0, "删除记录");
	}

}
