/*
 * Binds BookingItem records to rows with name, addr, team and desc text views plus a round image.
 * Rows are reused through the ExpertHolder kept in each view's tag. Each getView call refills
 * every view, because a recycled row still shows the previous item's values until overwritten.
 */
package com.prirelio.njy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirelio.njy.R;
import com.prirelio.njy.model.BookingItem;
import com.prirelio.njy.util.ImageLoaderHelper;
import com.prirelio.njy.widget.RoundImageView;

import java.util.List;

public class ExpertAdapter extends BaseAdapter {
    private LayoutInflater inflater ;
    private List<BookingItem> items ;

    public ExpertAdapter(Context ctx, List<BookingItem> items) {
        inflater = LayoutInflater.from(ctx);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExpertHolder holder ;
        if (convertView==null) {
            convertView = inflater.inflate(R.layout.listview_tpy_item,null);
            holder = new ExpertHolder();
            holder.name = (TextView)convertView.findViewById(R.id.tv_name);
            holder.addr = (TextView)convertView.findViewById(R.id.tv_addr);
            holder.team = (TextView)convertView.findViewById(R.id.tv_team);
            holder.desc = (TextView)convertView.findViewById(R.id.tv_desc);
            holder.thumb = (RoundImageView)convertView.findViewById(R.id.iv_thumb);
            convertView.setTag(holder);
        } else {
            holder = (ExpertHolder)convertView.getTag();
        }
        BookingItem item = items.get(position);
        holder.name.setText(item.xingm);
        // Joins paizds and paizxq with a slash, so "A" and "B" display as "A/B". A null part
        // prints as "null" through string concatenation.
        holder.addr.setText(item.paizds + "/" + item.paizxq);
        holder.team.setText(item.danw);
        // The fixed label "专业特长：" is prepended to zhuanytc.
        holder.desc.setText("专业特长："+item.zhuanytc);
        // This adapter loads its image from zhongt, not xiaot.
        ImageLoaderHelper.getInstance(inflater.getContext()).displayImage(item.zhongt, holder.thumb);
        return convertView;
    }
}
