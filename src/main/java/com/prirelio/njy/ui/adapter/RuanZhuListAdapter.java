package com.prirelio.njy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirelio.njy.R;
import com.prirelio.njy.model.SoftwareItem;
import com.prirelio.njy.util.ImageLoaderHelper;
import com.prirelio.njy.widget.RoundImageView;

import java.util.List;

/**
 * 软著列表适配器
 */
public class RuanZhuListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Kept by reference, so changes the caller makes to the list show once the adapter is told to
	 * refresh.
	 */
	private List<SoftwareItem> items;

	public RuanZhuListAdapter(final Context context, List<SoftwareItem> items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int pos) {
		return items.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// Positions double as ids, so an item's id changes if the list is reordered.
		return pos;
	}

	@Override
	public View getView(int pos, View recycleView, ViewGroup parent) {
		RuanZhuViewHolder holder = null;
		// Inflation and child lookup happen only for a fresh row; the holder tag lets recycled
		// rows skip both.
		if (recycleView == null) {
			// 1.设置布局
			recycleView = this.inflater.inflate(
					R.layout.listview_zhishichanquan_item, null);
			holder = new RuanZhuViewHolder();
			// 2.设置元素id
			holder.titleView = (TextView) recycleView.findViewById(R.id.tv_title);
			holder.numberView = (TextView) recycleView.findViewById(R.id.tv_number);
			holder.descView = (TextView) recycleView.findViewById(R.id.tv_desc);
			holder.thumbView = (RoundImageView) recycleView
					.findViewById(R.id.iv_thumb);
			recycleView.setTag(holder);
		} else {
			// Recycled views always carry a RuanZhuViewHolder, set when the row was inflated.
			holder = (RuanZhuViewHolder) recycleView.getTag();
		}
		// 3.设置数据
		SoftwareItem item = items.get(pos);
		holder.titleView.setText(item.ruanzmc);
		holder.numberView.setText("软著编号：" + item.ruanzbh);
		holder.descView.setText("软著登记号：" + item.ruanjdjh);
		ImageLoaderHelper.getInstance(inflater.getContext()).displayImage(
				item.xiaot, holder.thumbView);
		// 4.返回
		return recycleView;
	}

}
