/*
 * Binds a list of VarietyItem records to rows of the recommend-item layout for a ListView. Row
 * views are reused through a RecommendViewHolder kept in each view's tag. getView fills each row
 * with the title, the number, a tag-stripped description and a thumbnail requested from
 * ImageLoaderHelper.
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
import com.prirelio.njy.util.NetworkAlert;
import com.prirelio.njy.widget.RoundImageView;

import java.util.List;

public class RecommendListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * The caller's list is stored by reference and read directly by getCount and getView, so later
	 * changes to it show only after notifyDataSetChanged.
	 */
	private List<VarietyItem> items;

	public RecommendListAdapter(Context context, List<VarietyItem> items) {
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
		// The position doubles as the row id, so ids are not stable when items are inserted or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecommendViewHolder holder = null;
		// A null convertView means no recycled row is available, so a new row is inflated and its
		// child views are looked up once and cached in the tag. A recycled row takes its holder
		// from the tag instead.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_recommend_item, null);
			holder = new RecommendViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.numberView = (TextView) convertView.findViewById(R.id.tv_number);
			holder.descView = (TextView) convertView.findViewById(R.id.tv_desc);
			holder.thumbView = (RoundImageView) convertView.findViewById(R.id.iv_thumb);
			convertView.setTag(holder);
		}
		else {
			holder = (RecommendViewHolder)convertView.getTag();
		}
		
		VarietyItem currentItem = items.get(position);
		holder.titleView.setText(currentItem.pinzqc);
		
		holder.numberView.setText(currentItem.shenrdbhpzqh);
		
		// teztx holds markup; after the tags are stripped, leftover &nbsp; entities are removed so
		// they do not show as literal text.
		String description = NetworkAlert.stripTags(currentItem.teztx).replace("&nbsp;", "");
		holder.descView.setText(description);
		
		// The thumbnail is requested on every bind, recycled rows included, with xiaot as the
		// source and the holder's view as the target.
		ImageLoaderHelper.getInstance(inflater.getContext()).displayImage(currentItem.xiaot, holder.thumbView);
		
		return convertView;
	}

}
