/*
 * Binds TechItem records to listview_jishu_item rows showing shiyjsmc as the title, a labelled
 * jisytdw line and the xiaot thumbnail. Rows are recycled through a TechnologyHolder stored in
 * each view's tag. Every call refills all three views for the given position.
 */
package com.prirelio.njy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirelio.njy.R;
import com.prirelio.njy.model.TechItem;
import com.prirelio.njy.util.ImageLoaderHelper;
import com.prirelio.njy.widget.RoundImageView;

import java.util.List;

public class TechnologyAdapter extends BaseAdapter {
    private LayoutInflater inflater ;
    private List<TechItem> items ;

    public TechnologyAdapter(Context ctx, List<TechItem> items) {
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
        TechnologyHolder holder ;
        if (convertView==null) {
            convertView = inflater.inflate(R.layout.listview_jishu_item,null);
            holder = new TechnologyHolder();
            holder.title = (TextView)convertView.findViewById(R.id.tv_title);
            // The support line is shown in the view with id tv_number.
            holder.support = (TextView)convertView.findViewById(R.id.tv_number);
            holder.thumb = (RoundImageView)convertView.findViewById(R.id.iv_thumb);
            convertView.setTag(holder);
        } else {
            holder = (TechnologyHolder)convertView.getTag();
        }
        TechItem item = items.get(position);
        holder.title.setText(item.shiyjsmc);
        // Prefixes the label "技术支持：", so "X" shows as "技术支持：X" and a null value as "技术支持：null".
        holder.support.setText("技术支持："+item.jisytdw);
        ImageLoaderHelper.getInstance(inflater.getContext()).displayImage(item.xiaot, holder.thumb);
        return convertView;
    }
}
