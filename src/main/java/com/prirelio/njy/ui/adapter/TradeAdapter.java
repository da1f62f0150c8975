/*
 * Binds InfoItem records to listview_jiaoyi_item rows showing the title, the lianxr name, a
 * bracketed xinxlx type, a year and the xiaot thumbnail. Rows are recycled through a TradeHolder
 * kept in each view's tag. The fabrq date is reduced to its year and written back onto the item,
 * so showing a row changes the list's data.
 */
package com.prirelio.njy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirelio.njy.R;
import com.prirelio.njy.model.InfoItem;
import com.prirelio.njy.util.ImageLoaderHelper;
import com.prirelio.njy.widget.RoundImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TradeAdapter extends BaseAdapter {
    private LayoutInflater inflater ;
    private List<InfoItem> items ;

    public TradeAdapter(Context ctx, List<InfoItem> items) {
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
        TradeHolder holder ;
        if (convertView==null) {
            convertView = inflater.inflate(R.layout.listview_jiaoyi_item,null);
            holder = new TradeHolder();
            holder.title = (TextView)convertView.findViewById(R.id.tv_title);
            holder.name = (TextView)convertView.findViewById(R.id.tv_name);
            holder.type = (TextView)convertView.findViewById(R.id.tv_leixing);
            holder.time = (TextView)convertView.findViewById(R.id.tv_time);
            holder.thumb = (RoundImageView)convertView.findViewById(R.id.iv_thumb);
            convertView.setTag(holder);
        } else {
            holder = (TradeHolder)convertView.getTag();
        }
        InfoItem item = items.get(position);
        holder.title.setText(item.biaot);
        holder.name.setText(item.lianxr);
        // xinxlx is wrapped in square brackets, so "X" shows as "[X]".
        holder.type.setText("["+item.xinxlx+"]");
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            Date d1 = dateFormat.parse(item.fabrq);
            // Only the "yyyy" pattern is applied on output, so a value shaped like "yyyy-MM-dd
            // HH:mm:ss" keeps just its four-digit year.
            dateFormat.applyPattern("yyyy");
            // The stored year no longer matches the full pattern, so a later bind of the same item
            // hits the ParseException branch and shows the year as is.
            item.fabrq = dateFormat.format(d1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.time.setText(item.fabrq);
        ImageLoaderHelper.getInstance(inflater.getContext()).displayImage(item.xiaot, holder.thumb);
        return convertView;
    }
}
