/*
 * Shows a list of strings, one per row, painting the selected row white and every other row
 * transparent. The mode fixed at construction decides whether each string is shown whole or
 * without its first two characters. The selection starts at the first row. setSelectedPosition
 * only stores a new index, which reaches a row the next time getView draws it.
 */
package com.prirelio.njy.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirelio.njy.R;

import java.util.List;

public class StringListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<String> items;
    private int mode;
    /**
     * Index of the highlighted row. A value outside the list highlights nothing.
     */
    private int selectedPosition ;

    public StringListAdapter(Context context, List<String> items, int mode) {
        this.inflater = LayoutInflater.from(context);
        this.items = items ;
        this.mode = mode;
        selectedPosition = 0 ;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position ;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        StringHolder holder ;
        if (convertView==null) {
            convertView = inflater.inflate(R.layout.listview_simple_item,null);
            holder = new StringHolder();
            holder.text = (TextView)convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (StringHolder)convertView.getTag();
        }
        String str = items.get(position);
        // mode 0 drops the two-character prefix of each entry
        if (mode == 0) {
            // Entries shorter than two characters throw StringIndexOutOfBoundsException here. For
            // example, "ab12" shows as "12".
            holder.text.setText(str.substring(2));
        } else {
            holder.text.setText(str);
        }
        // Both branches set a colour because a recycled row keeps the background from the position
        // it last showed.
        if (position == selectedPosition) {
            convertView.setBackgroundColor(Color.WHITE);
        } else {
            convertView.setBackgroundColor(Color.TRANSPARENT);
        }
        return convertView;
    }
}
