/*
 * Binds standard items to rows of the shared item layout and caches each row's child views in a
 * StandardViewHolder set as the view's tag. Each bind shows the name and the standard number with
 * labels. It shortens the issue date and writes it back onto the item, then loads the thumbnail
 * through ImageLoaderHelper.
 */
package com.prirelio.njy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirelio.njy.R;
import com.prirelio.njy.model.StandardItem;
import com.prirelio.njy.util.ImageLoaderHelper;
import com.prirelio.njy.widget.RoundImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 标准列表适配器
 */
public class StandardListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<StandardItem> items;

	public StandardListAdapter(final Context context, List<StandardItem> items) {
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
		StandardViewHolder holder = null;
		// Only a fresh row is inflated and searched for its children; a recycled row already
		// carries its holder in the tag.
		if (recycleView == null) {
			// 1.设置布局
			recycleView = this.inflater.inflate(
					R.layout.listview_zhishichanquan_item, null);
			holder = new StandardViewHolder();
			// 2.设置元素id
			holder.title = (TextView) recycleView.findViewById(R.id.tv_title);
			holder.number = (TextView) recycleView.findViewById(R.id.tv_number);
			holder.desc = (TextView) recycleView.findViewById(R.id.tv_desc);
			holder.thumb = (RoundImageView) recycleView.findViewById(R.id.iv_thumb);
			recycleView.setTag(holder);
		} else {
			holder = (StandardViewHolder) recycleView.getTag();
		}
		// 3.设置数据
		StandardItem item = items.get(pos);
		holder.title.setText(item.biaozmc);
		holder.number.setText("标准编号：" + item.biaozbh);
		// A value in yyyy-MM-dd HH:mm:ss form is parsed and written back into item.banbrq as
		// yyyy-MM-dd. On a later bind of the same item the short form fails to parse, so the trace
		// is printed and the short text is shown unchanged.
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
					Locale.CHINA);
			Date d = sdf.parse(item.banbrq);
			sdf.applyPattern("yyyy-MM-dd");
			item.banbrq = sdf.format(d);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		holder.desc.setText("颁布日期：" + item.banbrq);
		ImageLoaderHelper.getInstance(inflater.getContext()).displayImage(
				item.xiaot, holder.thumb);
		// 4.返回
		return recycleView;
	}

}
