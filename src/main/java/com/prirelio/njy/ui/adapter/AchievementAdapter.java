/*
 * Binds a list of AwardItem records to list rows, one row per element in list order. getView
 * reuses a recycled row when one is passed in and reads its cached AchievementHolder from the view
 * tag. Otherwise it inflates listview_chengguo_item and stores a new holder in the tag. It then
 * refills every text view and starts the thumbnail load for that position.
 */
package com.prirelio.njy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirelio.njy.R;
import com.prirelio.njy.model.AwardItem;
import com.prirelio.njy.util.ImageLoaderHelper;
import com.prirelio.njy.widget.RoundImageView;

import java.util.List;

public class AchievementAdapter extends BaseAdapter {
    private LayoutInflater inflater ;
    /**
     * Kept by reference rather than copied, so changes to the caller's list show up on the next
     * getCount or getView.
     */
    private List<AwardItem> items ;

    public AchievementAdapter(Context ctx, List<AwardItem> items) {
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
        // The position doubles as the row id, so an id follows the slot, not the record, when the
        // list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AchievementHolder holder ;
        if (convertView==null) {
            convertView = inflater.inflate(R.layout.listview_chengguo_item,null);
            holder = new AchievementHolder();
            holder.title = (TextView)convertView.findViewById(R.id.tv_title);
            holder.number = (TextView)convertView.findViewById(R.id.tv_number);
            holder.desc = (TextView)convertView.findViewById(R.id.tv_desc);
            holder.thumb = (RoundImageView)convertView.findViewById(R.id.iv_thumb);
            // Storing the holder in the tag lets the else branch recover it on reuse without
            // searching the view tree again.
            convertView.setTag(holder);
        } else {
            holder = (AchievementHolder)convertView.getTag();
        }
        AwardItem item = items.get(position);
        holder.title.setText(item.chenggmc);
        // Joins nianf and jiangxmc with one space, so "A" and "B" display as "A B".
        holder.number.setText(item.nianf+" "+item.jiangxmc);
        holder.desc.setText(item.lianxr);
        ImageLoaderHelper.getInstance(inflater.getContext()).displayImage(item.xiaot, holder.thumb);
        return convertView;
    }
}
