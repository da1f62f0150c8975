package com.prirelio.njy.frame;

import android.view.View;
import android.widget.AdapterView;

/**
 * 筛选名称列表点击监听
 * 
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {

	final BaseActivityForList list;
	
	ListItemClickListener(BaseActivityForList list) {
		this.list = list;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int id, long l) {
		list.selectedFilterName = list.filterNames.get(id);
		list.filterNameAdapter.setSelectedPosition(id);
		list.filterNameAdapter.notifyDataSetInvalidated();

		list.filterKeys.clear();
		list.filterKeys.addAll(list.filterMap.get(list.filterNames.get(id)));

		list.filterKeyAdapter.notifyDataSetInvalidated();
	}
}
