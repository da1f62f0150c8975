/*
 * Binds service-team items to rows of a team layout, caching the six child views in a
 * TpyViewHolder tag on first inflation. Each bind sets the name and an address joined with a
 * slash. It also sets a fixed label beside the head count with its unit, a service-industry line,
 * and a thumbnail loaded through ImageLoaderHelper.
 */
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

	@Override
	public View getView(int pos, View recycleView, ViewGroup parent) {
		TpyViewHolder holder = null;
		// Only on first inflation are all six children looked up and stored in the tag; recycled
		// rows reuse that holder.
		if (recycleView == null) {
			// 1.设置布局
			recycleView = this.inflater.inflate(R.layout.listview_tpy_item,
					null);
			holder = new TpyViewHolder();
			// 2.设置元素id
			holder.nameView = (TextView) recycleView.findViewById(R.id.tv_name);
			holder.addrView = (TextView) recycleView.findViewById(R.id.tv_addr);
			holder.teamView = (TextView) recycleView.findViewById(R.id.tv_team);
			holder.descView = (TextView) recycleView.findViewById(R.id.tv_desc);
			holder.teamTagView = (TextView) recycleView
					.findViewById(R.id.tv_team_tag);
			holder.thumbView = (RoundImageView) recycleView
					.findViewById(R.id.iv_thumb);
			recycleView.setTag(holder);
		} else {
			holder = (TpyViewHolder) recycleView.getTag();
		}
		// 3.设置数据
		ServiceTeamItem item = items.get(pos);
		holder.nameView.setText(item.shouxzj);
		// The two address parts are joined with a slash; string concatenation turns a null part
		// into the text null.
		holder.addrView.setText(item.jiedds + "/" + item.jiedxq);
		// This fixed label is set on every bind although its text never changes.
		holder.teamTagView.setText("团队人数：");
		holder.teamView.setText(item.rens + " 人");
		holder.descView.setText("服务产业：" + item.fuwcy);
		ImageLoaderHelper.getInstance(inflater.getContext()).displayImage(
				item.tup, holder.thumbView);
		// 4.返回
		return recycleView;
	}

}
