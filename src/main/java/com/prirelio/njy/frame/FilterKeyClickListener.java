/*
 * Handles a tap on a filter option in the popup. It stores the chosen key on the activity, closes
 * and forgets the popup, then resets the search state.
 */
package com.prirelio.njy.frame;

import android.view.View;
import android.widget.AdapterView;

/**
 * 页面弹出层选项的点击事件
 */
class FilterKeyClickListener implements AdapterView.OnItemClickListener {
	final BaseActivityForList activity;

	FilterKeyClickListener(BaseActivityForList activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes filterKeys directly, so that list must stay in the adapter's order.
		activity.selectedFilterKey = activity.filterKeys.get(position);
		if (activity.popupWindow != null) {
			activity.popupWindow.dismiss();
			// Setting the field to null lets a later tap skip dismiss when no popup is open.
			activity.popupWindow = null;
		}

		activity.resetSearchState();
	}
}
