/*
 * Binds ModuleItem favorites to rows that show a bracketed category label, the title, the zuoz
 * text, a shortened date and a thumbnail. Rows are recycled through a CategorizedFavoriteHolder
 * kept in each view's tag. The label is chosen from the item's module code. The date is
 * reformatted and written back onto the item itself, so displaying a row changes the list's data.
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

public class CategorizedFavoriteAdapter extends BaseAdapter {
    private LayoutInflater inflater ;
    private List<ModuleItem> items ;

    public CategorizedFavoriteAdapter(Context ctx, List<ModuleItem> items) {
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
        CategorizedFavoriteHolder holder ;
        if (convertView==null) {
            convertView = inflater.inflate(R.layout.listview_favorite_item_2,null);
            holder = new CategorizedFavoriteHolder();
            holder.category = (TextView)convertView.findViewById(R.id.tv_title_0);
            holder.title = (TextView)convertView.findViewById(R.id.tv_title);
            holder.time = (TextView)convertView.findViewById(R.id.tv_time);
            holder.desc = (TextView)convertView.findViewById(R.id.tv_desc);
            holder.thumb = (RoundImageView)convertView.findViewById(R.id.iv_thumb);
            convertView.setTag(holder);
        } else {
            holder = (CategorizedFavoriteHolder)convertView.getTag();
        }
        ModuleItem item = items.get(position);
        // The match ignores case, so "cg" and "CG" both give "[成果]". "js" gives "[技术]", and any
        // other code falls through to "[品种]".
        if (item.module.equalsIgnoreCase("cg")) {
            holder.category.setText("[成果]");
        } else if (item.module.equalsIgnoreCase("js")) {
            holder.category.setText("[技术]");
        } else {
            holder.category.setText("[品种]");
        }
        holder.title.setText(item.biaot);
        holder.desc.setText(item.zuoz);
        try{
            // Parses fabrq as a full date-time, then switches the same formatter to "yyyy-MM-dd",
            // so a value shaped like "yyyy-MM-dd HH:mm:ss" keeps only its date part.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
            Date d1 = dateFormat.parse(item.fabrq);
            dateFormat.applyPattern("yyyy-MM-dd");
            // The shortened value is stored back on the item. A later bind of the same item
            // therefore fails to parse it, lands in the ParseException branch, and shows the
            // already shortened text unchanged.
            item.fabrq = dateFormat.format(d1);
        }catch (ParseException e) {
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
