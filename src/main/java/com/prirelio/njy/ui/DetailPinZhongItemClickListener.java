/*
 * Lets a DetailPinZhongActivity open the page for one of its recommendations, so detail pages
 * stack up as the user follows one recommendation after another.
 */
package com.prirelio.njy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


/**
 * 品种成果推荐列表项目单击事件
 */
class DetailPinZhongItemClickListener implements AdapterView.OnItemClickListener {
	final DetailPinZhongActivity activity;

	DetailPinZhongItemClickListener(DetailPinZhongActivity activity) {
		this.activity = activity;
	}

	/**
	 * Opens a new page of this same activity class for the tapped recommendation. It passes the
	 * item id, its category fields and the current module.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		Intent intent = new Intent(this.activity, DetailPinZhongActivity.class);
		// position indexes recommendList directly, so that list must stay in step with what the
		// adapter shows.
		intent.putExtra("id", this.activity.recommendList.get(position).id);
		intent.putExtra("tongyfl", this.activity.recommendList.get(position).tongyfl);
		intent.putExtra("xiaol", this.activity.recommendList.get(position).xiaol);
		intent.putExtra("dal", this.activity.recommendList.get(position).dal);
		// category goes under "module", so the new page is opened in the same module as the
		// current one.
		intent.putExtra("module", this.activity.category);
		// Each tap adds a new page to the back stack and does not replace the current one.
		this.activity.startActivity(intent);
	}
}
