package com.prirelio.njy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirelio.njy.R;
import com.prirelio.njy.model.ServiceTeamItem;
import com.prirelio.njy.util.ImageLoaderHelper;
import com.prirelio.njy.widget.RoundImageView;

import java.util.List;

/**
 * 科技特派员团队列表适配器
 */
public class TpyTeamListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<ServiceTeamItem> items;

	/**
	 * Stores the caller's list without copying it. Call notifyDataSetChanged after changing it.
	 */
	public TpyTeamListAdapter(final Context context, List<ServiceTeamItem> items) {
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
		return pos;
	}

	/**
	 * Inflates a team row once and caches its six views in a TpyViewHolder on the tag. Recycled
	 * rows reuse it.
	 */
	@Override
	public View getView(int pos, View recycleView, ViewGroup parent) {
		TpyViewHolder p = null;
		if (recycleView == null) {
			// 1.设置布局
			recycleView = this.inflater.inflate(R.layout.listview_tpy_item,
					null);
			p = new TpyViewHolder();
			// 2.设置元素id
			p.nameView = (TextView) recycleView.findViewById(R.id.tv_name);
			p.addrView = (TextView) recycleView.findViewById(R.id.tv_addr);
			p.teamView = (TextView) recycleView.findViewById(R.id.tv_team);
			p.descView = (TextView) recycleView.findViewById(R.id.tv_desc);
			p.teamTagView = (TextView) recycleView
					.findViewById(R.id.tv_team_tag);
			p.thumbView = (RoundImageView) recycleView
					.findViewById(R.id.iv_thumb);
			recycleView.setTag(p);
		} else {
			p = (TpyViewHolder) recycleView.getTag();
		}
		// 3.设置数据
		ServiceTeamItem item = items.get(pos);
		p.nameView.setText(item.shouxzj);
		// Address is shown as the two parts joined by a slash. A null part prints as "null".
		p.addrView.setText(item.jiedds + "/" + item.jiedxq);
		// The label is set on every bind, so it does not depend on the layout's own text.
		p.teamTagView.setText("团队人数：");
		// For example, rens of 5 shows "5 人".
		p.teamView.setText(item.rens + " 人");
		p.descView.setText("服务产业：" + item.fuwcy);
		ImageLoaderHelper.getInstance(inflater.getContext()).displayImage(
				item.tup, p.thumbView);
		// 4.返回
		return recycleView;
	}

}
