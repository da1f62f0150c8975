/*
 * Opens DetailPinZhongActivity for the tapped entry of Fragment0's pinzhongList, passing its id,
 * tongyfl, xiaol and dal plus the fixed module value "pz_yc". The position indexes pinzhongList
 * directly, so that list must stay in the adapter's order.
 */
package com.prirelio.njy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class Fragment0PinZhongClickListener implements AdapterView.OnItemClickListener {
	final Fragment0 fragment;

	Fragment0PinZhongClickListener(Fragment0 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent i = new Intent(fragment.getActivity(),
				DetailPinZhongActivity.class);
		i.putExtra("id", fragment.pinzhongList.get(position).id);
		i.putExtra("module", "pz_yc");
		i.putExtra("tongyfl", fragment.pinzhongList.get(position).tongyfl);
		i.putExtra("xiaol", fragment.pinzhongList.get(position).xiaol);
		i.putExtra("dal", fragment.pinzhongList.get(position).dal);
		fragment.getActivity().startActivity(i);
	}

}
