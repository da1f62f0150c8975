/*
 * Binds VarietyItem records to rows of the pinzhong-item layout, with the same holder-in-tag row
 * reuse as the recommend list. It differs in the number line and the description field. getView
 * builds the number text from shendqk and shenrdbhpzqh, shows yitdw as it is, and requests the
 * xiaot thumbnail from ImageLoaderHelper.
 */
package com.prirelio.njy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirelio.njy.R;
import com.prirelio.njy.model.VarietyItem;
import com.prirelio.njy.util.ImageLoaderHelper;
import com.prirelio.njy.widget.RoundImageView;

import java.util.List;

public class VarietyListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<VarietyItem> items;

	public VarietyListAdapter(Context context, List<VarietyItem> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VarietyViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_pinzhong_item, null);
			holder = new VarietyViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.numberView = (TextView) convertView.findViewById(R.id.tv_number);
			holder.descView = (TextView) convertView.findViewById(R.id.tv_desc);
			holder.thumbView = (RoundImageView) convertView.findViewById(R.id.iv_thumb);
			convertView.setTag(holder);
		}
		else {
			holder = (VarietyViewHolder)convertView.getTag();
		}
		
		VarietyItem currentItem = items.get(position);
		holder.titleView.setText(currentItem.pinzqc);
		// If shendqk is null, empty or only whitespace, the number view is set to an empty string.
		// This clears any text a recycled row still shows from an earlier item.
		if (currentItem.shendqk != null && currentItem.shendqk.trim().length() > 0) {
			
			// A non-blank shenrdbhpzqh is appended after a fixed separator character, so shendqk
			// "A" and shenrdbhpzqh "12" give A, then the separator, then 12. Otherwise shendqk is
			// shown alone. The untrimmed values are displayed.
			if (currentItem.shenrdbhpzqh != null && currentItem.shenrdbhpzqh.trim().length() > 0) {
				holder.numberView.setText(currentItem.shendqk + "\uff1a" + currentItem.shenrdbhpzqh);
			}
			else {
				holder.numberView.setText(currentItem.shendqk);
			}
		}
		else {
			holder.numberView.setText("");
		}
		
		holder.descView.setText(currentItem.yitdw);
		
		ImageLoaderHelper.getInstance(inflater.getContext()).displayImage(currentItem.xiaot, holder.thumbView);
		
		return convertView;
	}

}
