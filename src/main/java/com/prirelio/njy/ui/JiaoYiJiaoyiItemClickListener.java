/*
 * Turns a tap on a row of JiaoYiActivity's jiaoyi list into the start of DetailJiaoYiActivity,
 * reading the row's item straight from the activity's shared list.
 */
package com.prirelio.njy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


/**
 * Opens DetailJiaoYiActivity for the tapped row of jiaoyiList. Only the id is passed.
 */
class JiaoYiJiaoyiItemClickListener implements AdapterView.OnItemClickListener {

    final JiaoYiActivity activity;

    JiaoYiJiaoyiItemClickListener(JiaoYiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, DetailJiaoYiActivity.class);
        // position indexes jiaoyiList directly, so the list must hold the rows in adapter order.
        intent.putExtra("id", activity.jiaoyiList.get(position).id);
        activity.startActivity(intent);
    }

}
