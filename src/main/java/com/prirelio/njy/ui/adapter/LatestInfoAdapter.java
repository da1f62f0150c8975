/*
 * Binds ScienceItem entries to listview_info_latest_item rows showing a bracketed fenl, the title,
 * the fabrq date shortened to yyyy-MM-dd, and the tup image. Rows are recycled through a
 * LatestInfoHolder kept in each view's tag. The date is reformatted in place on the item, so the
 * list's fabrq values change once their rows have been shown.
 */
package com.prirelio.njy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirelio.njy.R;
import com.prirelio.njy.model.ScienceItem;
import com.prirelio.njy.util.ImageLoaderHelper;
import com.prirelio.njy.widget.RoundImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LatestInfoAdapter extends BaseAdapter {
    private LayoutInflater inflater ;
    private List<ScienceItem> items ;

    public LatestInfoAdapter(Context ctx, List<ScienceItem> items) {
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
        LatestInfoHolder holder ;
        if (convertView==null) {
            convertView = inflater.inflate(R.layout.listview_info_latest_item,null);
            holder = new LatestInfoHolder();
            // The holder's category, title and time slots are bound to the views with ids
            // tv_title, tv_time and tv_desc. The holder field names, not the ids, tell what each
            // view shows.
            holder.category = (TextView)convertView.findViewById(R.id.tv_title);
            holder.title = (TextView)convertView.findViewById(R.id.tv_time);
            holder.time = (TextView)convertView.findViewById(R.id.tv_desc);
            holder.thumb = (RoundImageView)convertView.findViewById(R.id.iv_thumb);
            convertView.setTag(holder);
        } else {
            holder = (LatestInfoHolder)convertView.getTag();
        }
        ScienceItem item = items.get(position);
        holder.category.setText("["+item.fenl+"]");
        holder.title.setText(item.biaot);
        // Keeps only the yyyy-MM-dd part of fabrq and stores it back on the item. Only
        // ParseException is caught here, and a failed parse leaves fabrq as it was.
        try{
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
            Date d1 = dateFormat.parse(item.fabrq);
            dateFormat.applyPattern("yyyy-MM-dd");
            item.fabrq = dateFormat.format(d1);
        }catch (ParseException e) {
            e.printStackTrace();
        }
        // On a second bind the stored short value fails to parse, so it is shown unchanged.
        holder.time.setText(item.fabrq);
        ImageLoaderHelper.getInstance(inflater.getContext()).displayImage(item.tup, holder.thumb);
        return convertView;
    }
}
