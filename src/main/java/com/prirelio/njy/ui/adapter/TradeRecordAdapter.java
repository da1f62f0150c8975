/*
 * Adapts a caller-owned list of TransactionItem to list rows. Each row is inflated once, and its
 * four text views are cached in a TradeRecordHolder set as the view tag. Each bind shortens the
 * item's jiaoysj to a date, then shows jiaoymc, zhuanhnr, jiaoysj and shourdw.
 */
package com.prirelio.njy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirelio.njy.R;
import com.prirelio.njy.model.TransactionItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Binds TransactionItem entries as trade record rows with no image. The date comes from jiaoysj.
 */
public class TradeRecordAdapter extends BaseAdapter {
    private LayoutInflater inflater ;
    /**
     * The list is held by reference and not copied, so the caller's changes show once the view
     * asks the adapter again.
     */
    private List<TransactionItem> items ;

    public TradeRecordAdapter(Context ctx, List<TransactionItem> items) {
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
        // The row position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TradeRecordHolder holder ;
        if (convertView==null) {
            // With a null root, the layout's own root layout params are not applied.
            convertView = inflater.inflate(R.layout.listview_jyxw_item,null);
            holder = new TradeRecordHolder();
            holder.title = (TextView)convertView.findViewById(R.id.tv_title);
            holder.content = (TextView)convertView.findViewById(R.id.tv_content);
            holder.time = (TextView)convertView.findViewById(R.id.tv_time);
            holder.dw = (TextView)convertView.findViewById(R.id.tv_dw);
            convertView.setTag(holder);
        } else {
            holder = (TradeRecordHolder)convertView.getTag();
        }
        TransactionItem item = items.get(position);
        // The date is converted before any text is set, so the time view gets the yyyy-MM-dd form
        // when parsing succeeds. The result is stored back in the item.
        try {
            // A new formatter is made on every bind, because applyPattern below changes its
            // pattern.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            Date d1 = dateFormat.parse(item.jiaoysj);
            dateFormat.applyPattern("yyyy-MM-dd");
            // The shortened text is written back. On a later bind the full pattern no longer
            // parses, the ParseException is caught, and the stored date is shown unchanged.
            item.jiaoysj = dateFormat.format(d1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        catch (Exception e){
            // Any other exception is swallowed too, and the text keeps its stored form.
            e.printStackTrace();
        }
        holder.title.setText(item.jiaoymc);
        holder.content.setText(item.zhuanhnr);
        holder.time.setText(item.jiaoysj);
        holder.dw.setText(item.shourdw);
        return convertView;
    }
}
