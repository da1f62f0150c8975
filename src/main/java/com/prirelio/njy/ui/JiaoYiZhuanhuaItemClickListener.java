/*
 * Turns a tap on a row of JiaoYiActivity's zhuanhua list into the start of DetailJiaoYiActivity,
 * reading the row's item straight from the activity's shared list.
 */
package com.prirelio.njy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


/**
 * Opens DetailJiaoYiActivity for the tapped row of zhuanhuaList. Only the id is passed.
 */
class JiaoYiZhuanhuaItemClickListener implements AdapterView.OnItemClickListener {

    final JiaoYiActivity activity;

    JiaoYiZhuanhuaItemClickListener(JiaoYiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, DetailJiaoYiActivity.class);
        // position indexes zhuanhuaList directly, so that list must hold the rows in adapter
        // order.
        intent.putExtra("id", activity.zhuanhuaList.get(position).id);
        activity.startActivity(intent);
    }

}
