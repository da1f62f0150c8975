/*
 * Turns a tap on a row of ZhiShiChanQuanActivity's ruanzhu list into the start of
 * DetailRuanZhuActivity, passing the row's id together with its tongyfl, xiaol and dal fields.
 */
package com.prirelio.njy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class RuanZhuItemClickListener implements AdapterView.OnItemClickListener {
	final ZhiShiChanQuanActivity activity;

	RuanZhuItemClickListener(ZhiShiChanQuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i = new Intent(activity, DetailRuanZhuActivity.class);
		// position indexes ruanzhuList directly, so the list must match the adapter's row order.
		i.putExtra("id", activity.ruanzhuList.get(position).id);
		i.putExtra("tongyfl", activity.ruanzhuList.get(position).tongyfl);
		i.putExtra("xiaol", activity.ruanzhuList.get(position).xiaol);
		i.putExtra("dal", activity.ruanzhuList.get(position).dal);
		activity.startActivity(i);
	}

}
