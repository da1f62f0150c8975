/*
 * Opens another DetailChengGuoActivity on top of the current one for a tapped recommendation,
 * passing that item's id, tongyfl, xiaol and dal.
 */
package com.prirelio.njy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class DetailChengGuoItemClickListener implements AdapterView.OnItemClickListener {
	final DetailChengGuoActivity activity;

	DetailChengGuoItemClickListener(DetailChengGuoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i = new Intent(activity, DetailChengGuoActivity.class);
		// position indexes recommendList directly, so the list must stay in the adapter's order.
		i.putExtra("id", activity.recommendList.get(position).id);
		i.putExtra("tongyfl", activity.recommendList.get(position).tongyfl);
		i.putExtra("xiaol", activity.recommendList.get(position).xiaol);
		i.putExtra("dal", activity.recommendList.get(position).dal);
		activity.startActivity(i);
	}

}
