/*
 * Lets a DetailRuanZhuActivity open a new page of the same class for a tapped row. The pages stack
 * as the user follows related items.
 */
package com.prirelio.njy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


/**
 * 软著推荐列表项目单击事件
 */
class DetailRuanZhuItemClickListener implements AdapterView.OnItemClickListener {
	final DetailRuanZhuActivity activity;

	DetailRuanZhuItemClickListener(DetailRuanZhuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		Intent intent = new Intent(this.activity,
				DetailRuanZhuActivity.class);
		// position indexes items directly, so it must match the adapter's rows.
		intent.putExtra("id", this.activity.items.get(position).id);
		intent.putExtra("tongyfl", this.activity.items.get(position).tongyfl);
		intent.putExtra("xiaol", this.activity.items.get(position).xiaol);
		intent.putExtra("dal", this.activity.items.get(position).dal);
		// Only id, tongyfl, xiaol and dal are sent. No module value goes with them.
		this.activity.startActivity(intent);
	}
}
