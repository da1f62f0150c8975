/*
 * Shows a list of plain strings, one per row. It inflates the text row layout only when no
 * recycled row is given, and caches that row's single TextView in a TextViewHolder tag.
 */
package com.prirelio.njy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirelio.njy.R;

import java.util.List;

/**
 * 文本列表适配器
 */
public class TextListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<String> items;

	public TextListAdapter(final Context context, List<String> items) {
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
		// Positions double as ids, so ids do not stay with an item when the list changes.
		return pos;
	}

	@Override
	public View getView(int pos, View recycleView, ViewGroup parent) {
		TextViewHolder holder = null;
		// Recycled rows skip inflation and findViewById and reuse the tagged holder.
		if (recycleView == null) {
			// 1.设置布局
			recycleView = this.inflater
					.inflate(R.layout.listview_text_item, null);
			holder = new TextViewHolder();
			// 2.设置元素id
			holder.textView = (TextView) recycleView.findViewById(R.id.tv_text);
			recycleView.setTag(holder);
		} else {
			holder = (TextViewHolder) recycleView.getTag();
		}
		// 3.设置数据
		holder.textView.setText(items.get(pos));
		// 4.返回
		return recycleView;
	}

}
