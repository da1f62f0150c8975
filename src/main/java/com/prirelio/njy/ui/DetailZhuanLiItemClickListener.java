/*
 * Lets a ZhuanLi detail page open the page of a related item, passing its id, tongyfl, xiaol and
 * dal as intent extras.
 */
package com.prirelio.njy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens a new DetailZhuanLiActivity for the clicked row. The position indexes activity.items, so
 * that list must match the adapter's order.
 */
class DetailZhuanLiItemClickListener implements AdapterView.OnItemClickListener {
	final DetailZhuanLiActivity activity;

	DetailZhuanLiItemClickListener(DetailZhuanLiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i = new Intent(activity, DetailZhuanLiActivity.class);
		i.putExtra("id", activity.items.get(position).id);
		i.putExtra("tongyfl", activity.items.get(position).tongyfl);
		i.putExtra("xiaol", activity.items.get(position).xiaol);
		i.putExtra("dal", activity.items.get(position).dal);
		// Each tap stacks a new page over the current one.
		activity.startActivity(i);
	}

}
