/*
 * Opens another DetailBiaoZhunActivity on top of the current one for a tapped recommendation,
 * passing that item's id, tongyfl, xiaol and dal.
 */
package com.prirelio.njy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class DetailBiaoZhunItemClickListener implements AdapterView.OnItemClickListener {
	final DetailBiaoZhunActivity activity;

	DetailBiaoZhunItemClickListener(DetailBiaoZhunActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i = new Intent(activity, DetailBiaoZhunActivity.class);
		// position indexes recommendItems directly, so that list must match the rows on screen.
		i.putExtra("id", activity.recommendItems.get(position).id);
		i.putExtra("tongyfl", activity.recommendItems.get(position).tongyfl);
		i.putExtra("xiaol", activity.recommendItems.get(position).xiaol);
		i.putExtra("dal", activity.recommendItems.get(position).dal);
		activity.startActivity(i);
	}

}
