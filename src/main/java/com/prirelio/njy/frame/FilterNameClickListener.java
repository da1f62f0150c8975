/*
 * Handles a tap in the filter name list. It marks that name as selected in its adapter, then loads
 * that name's keys from filterMap into filterKeys so the key list shows its options.
 */
package com.prirelio.njy.frame;

import android.view.View;
import android.widget.AdapterView;

/**
 * 筛选名称列表点击监听
 * 
 */
class FilterNameClickListener implements AdapterView.OnItemClickListener {

	final BaseActivityForList activity;
	
	FilterNameClickListener(BaseActivityForList activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		activity.selectedFilterName = activity.filterNames.get(position);
		activity.filterNameAdapter.setSelectedPosition(position);
		activity.filterNameAdapter.notifyDataSetInvalidated();

		activity.filterKeys.clear();
		// filterKeys is cleared and refilled in place, not replaced, so anything holding this list
		// object sees the new keys once the key adapter is invalidated below.
		activity.filterKeys.addAll(activity.filterMap.get(activity.filterNames.get(position)));

		activity.filterKeyAdapter.notifyDataSetInvalidated();
	}
}
