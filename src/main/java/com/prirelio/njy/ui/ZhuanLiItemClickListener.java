/*
 * Opens DetailZhuanLiActivity for the tapped zhuanli row, passing its id, tongyfl, xiaol and dal
 * as extras. The position indexes activity.zhuanliList directly, so it relies on PatentListAdapter
 * showing that list in the same order.
 */
package com.prirelio.njy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ZhuanLiItemClickListener implements AdapterView.OnItemClickListener {
	final ZhiShiChanQuanActivity activity;

	ZhuanLiItemClickListener(ZhiShiChanQuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i = new Intent(activity, DetailZhuanLiActivity.class);
		i.putExtra("id", activity.zhuanliList.get(position).id);
		i.putExtra("tongyfl", activity.zhuanliList.get(position).tongyfl);
		i.putExtra("xiaol", activity.zhuanliList.get(position).xiaol);
		i.putExtra("dal", activity.zhuanliList.get(position).dal);
		activity.startActivity(i);
	}

}
