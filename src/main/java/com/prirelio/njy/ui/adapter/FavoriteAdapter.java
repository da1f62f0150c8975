/*
 * Binds ModuleItem favorites to listview_favorite_item rows with title, time, desc and thumbnail,
 * recycling rows through a FavoriteHolder in each view's tag. It follows the same steps as
 * CategorizedFavoriteAdapter but shows no category label. The fabrq date is shortened and stored
 * back on the item, so showing the list rewrites its elements' fabrq values.
 */
package com.prirelio.njy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirelio.njy.R;
import com.prirelio.njy.model.ModuleItem;
import com.prirelio.njy.util.ImageLoaderHelper;
import com.prirelio.njy.widget.RoundImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FavoriteAdapter extends BaseAdapter {
    private LayoutInflater inflater ;
    private List<ModuleItem> items ;

    public FavoriteAdapter(Context ctx, List<ModuleItem> items) {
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
        FavoriteHolder holder ;
        if (convertView==null) {
            convertView = inflater.inflate(R.layout.listview_favorite_item,null);
            holder = new FavoriteHolder();
            holder.title = (TextView)convertView.findViewById(R.id.tv_title);
            holder.time = (TextView)convertView.findViewById(R.id.tv_time);
            holder.desc = (TextView)convertView.findViewById(R.id.tv_desc);
            holder.thumb = (RoundImageView)convertView.findViewById(R.id.iv_thumb);
            convertView.setTag(holder);
        } else {
            holder = (FavoriteHolder)convertView.getTag();
        }
        ModuleItem item = items.get(position);
        holder.title.setText(item.biaot);
        holder.desc.setText(item.zuoz);
        try {
            // Reads fabrq as "yyyy-MM-dd HH:mm:ss", then switches the same formatter to
            // "yyyy-MM-dd" to write the date part back. Text after the seconds still parses,
            // because parse(String) stops at the end of the pattern.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            Date d1 = dateFormat.parse(item.fabrq);
            dateFormat.applyPattern("yyyy-MM-dd");
            // Once shortened, the value no longer matches the full pattern, so rebinding this item
            // goes through the ParseException branch and shows fabrq as stored.
            item.fabrq = dateFormat.format(d1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        catch (Exception e){
            e.printStackTrace();
        }
        holder.time.setText(item.fabrq);
        ImageLoaderHelper.getInstance(inflater.getContext()).displayImage(item.xiaot, holder.thumb);
        return convertView;
    }
}
