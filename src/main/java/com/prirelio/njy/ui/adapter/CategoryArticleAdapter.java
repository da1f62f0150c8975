/*
 * Binds ScienceItem articles to rows showing a bracketed category, the title, the zuoz text and
 * the tup image, recycling rows through a CategoryArticleHolder in each view's tag. The category
 * string given at construction picks the label rule. Null uses each item's own fenl, and "0" looks
 * up a name in the module_kjxd string array. Any other value is shown as is on every row.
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

import java.util.List;

public class CategoryArticleAdapter extends BaseAdapter {
    private LayoutInflater inflater ;
    private List<ScienceItem> items ;
    /**
     * Fixed for the adapter's lifetime. getView tests it for null, then for "0", and otherwise
     * uses it as the label.
     */
    private String category ;

    public CategoryArticleAdapter(Context ctx, List<ScienceItem> items, String category) {
        inflater = LayoutInflater.from(ctx);
        this.items = items;
        this.category = category ;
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
        CategoryArticleHolder holder ;
        if (convertView==null) {
            convertView = inflater.inflate(R.layout.listview_kjxd_item,null);
            holder = new CategoryArticleHolder();
            holder.category = (TextView)convertView.findViewById(R.id.tv_category);
            holder.title = (TextView)convertView.findViewById(R.id.tv_title);
            holder.author = (TextView)convertView.findViewById(R.id.tv_author);
            holder.thumb = (RoundImageView)convertView.findViewById(R.id.iv_thumb);
            convertView.setTag(holder);
        } else {
            holder = (CategoryArticleHolder)convertView.getTag();
        }
        ScienceItem item = items.get(position);
        String[] category_array ;
        // Null is checked first because equalsIgnoreCase cannot be called on a null category.
        if (null == category) {
            holder.category.setText("["+item.fenl+"]");
        } else if (category.equalsIgnoreCase("0")) {
            // category "0" takes the name from the module array by the item's 1-based code
            category_array = inflater.getContext().getResources().getStringArray(R.array.module_kjxd);
            // kejxddm 3 reads index 2, the third array entry. The code must lie between 1 and the
            // array length, or the lookup throws ArrayIndexOutOfBoundsException.
            holder.category.setText("["+category_array[item.kejxddm.intValue()-1]+"]");
        } else {
            holder.category.setText("["+category+"]");
        }
        holder.title.setText(item.biaot);
        holder.author.setText(item.zuoz);
        // The image URL comes from tup rather than xiaot.
        ImageLoaderHelper.getInstance(inflater.getContext()).displayImage(item.tup, holder.thumb);
        return convertView;
    }
}
