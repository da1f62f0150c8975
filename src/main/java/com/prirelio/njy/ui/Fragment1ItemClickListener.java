package com.prirelio.njy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Only the id is passed on. The position indexes latestList, which must match the adapter's
 * order.
 */
class Fragment1ItemClickListener implements AdapterView.OnItemClickListener {
	final Fragment1 fragment;

	Fragment1ItemClickListener(Fragment1 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent i = new Intent(fragment.getActivity(), DetailNewsActivity.class);
		i.putExtra("id", fragment.latestList.get(position).id);
		fragment.getActivity().startActivity(i);
	}

}
