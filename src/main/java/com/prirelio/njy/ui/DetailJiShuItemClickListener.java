/*
 * Opens another DetailJiShuActivity on top of the current one for a tapped recommendation, passing
 * that item's id, tongyfl, xiaol and dal.
 */
package com.prirelio.njy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class DetailJiShuItemClickListener implements AdapterView.OnItemClickListener {
	final DetailJiShuActivity activity;

	DetailJiShuItemClickListener(DetailJiShuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i = new Intent(activity, DetailJiShuActivity.class);
		// position indexes recommendList directly, so that list must match what the adapter shows.
		i.putExtra("id", activity.recommendList.get(position).id);
		i.putExtra("tongyfl", activity.recommendList.get(position).tongyfl);
		i.putExtra("xiaol", activity.recommendList.get(position).xiaol);
		i.putExtra("dal", activity.recommendList.get(position).dal);
		activity.startActivity(i);
	}

}
