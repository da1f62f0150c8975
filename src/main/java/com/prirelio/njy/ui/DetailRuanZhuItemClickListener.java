package com.prirelio.njy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prirelio.njy.model.SoftwareItem;

/**
 * 软著推荐列表项目单击事件
 */
class DetailRuanZhuItemClickListener implements AdapterView.OnItemClickListener {
	final DetailRuanZhuActivity activity;

	DetailRuanZhuItemClickListener(DetailRuanZhuActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		Intent intent = new Intent(this.activity,
				DetailRuanZhuActivity.class);
		// position indexes items directly, so it must match the adapter's rows.
		intent.putExtra("id", ((SoftwareItem) this.activity.items.get(position)).id);
		intent.putExtra("tongyfl", ((SoftwareItem) this.activity.items.get(position)).tongyfl);
		intent.putExtra("xiaol", ((SoftwareItem) this.activity.items.get(position)).xiaol);
		intent.putExtra("dal", ((SoftwareItem) this.activity.items.get(position)).dal);
		this.activity.startActivity(intent);
	}
}
