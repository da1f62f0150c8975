/*
 * Opens DetailBiaoZhunActivity for a tapped row of ZhiShiChanQuanActivity's biaozhunList. It
 * passes that item's id, tongyfl, xiaol and dal as intent extras.
 */
package com.prirelio.njy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BiaoZhunItemClickListener implements AdapterView.OnItemClickListener {
	final ZhiShiChanQuanActivity activity;

	BiaoZhunItemClickListener(ZhiShiChanQuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i = new Intent(activity, DetailBiaoZhunActivity.class);
		// position indexes biaozhunList directly, so the list must stay in step with the rows the
		// adapter shows.
		i.putExtra("id", activity.biaozhunList.get(position).id);
		i.putExtra("tongyfl", activity.biaozhunList.get(position).tongyfl);
		i.putExtra("xiaol", activity.biaozhunList.get(position).xiaol);
		i.putExtra("dal", activity.biaozhunList.get(position).dal);
		activity.startActivity(i);
	}

}
