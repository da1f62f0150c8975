/*
 * Maps taps on Fragment0's menu to screens. Positions 0 to 7 each start one activity through the
 * fragment's host activity, and any other position does nothing. Only the position is read, so the
 * order of these cases must match the order of the menu's adapter items.
 */
package com.prirelio.njy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class Fragment0MenuClickListener implements AdapterView.OnItemClickListener {
	final Fragment0 fragment;

	Fragment0MenuClickListener(Fragment0 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent i;
		switch (position) {
		case 0:
			// Each case builds an explicit Intent from the fragment's current host activity, which
			// getActivity() returns as null once the fragment is detached, so a tap is only
			// expected while it is attached.
			i = new Intent(fragment.getActivity(), ChengGuoActivity.class);
			fragment.getActivity().startActivity(i);
			break;
		case 1:
			i = new Intent(fragment.getActivity(), ZhiShiChanQuanActivity.class);
			fragment.getActivity().startActivity(i);
			break;

		case 2:
			i = new Intent(fragment.getActivity(), PinZhongActivity.class);
			fragment.getActivity().startActivity(i);
			break;

		case 3:
			i = new Intent(fragment.getActivity(), JiShuActivity.class);
			fragment.getActivity().startActivity(i);
			break;

		case 4:
			i = new Intent(fragment.getActivity(), KJXDActivity.class);
			fragment.getActivity().startActivity(i);
			break;

		case 5:
			i = new Intent(fragment.getActivity(), TePaiYuanActivity.class);
			fragment.getActivity().startActivity(i);
			break;

		case 6:
			i = new Intent(fragment.getActivity(), JiaoYiActivity.class);
			fragment.getActivity().startActivity(i);
			break;

		case 7:
			i = new Intent(fragment.getActivity(), NewsActivity.class);
			fragment.getActivity().startActivity(i);
			break;

		}

	}

}
