/*
 * Opens DetailKJXDActivity for a tapped recommended row of KJXDActivity, passing the row's id and
 * a moduleId derived from its kejxddm.
 */
package com.prirelio.njy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 详情页点击页面跳转
 */
class KJXDDetailItemClickListener implements AdapterView.OnItemClickListener {

    final KJXDActivity activity;

    KJXDDetailItemClickListener(KJXDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, DetailKJXDActivity.class);
        intent.putExtra("id", activity.recommendList.get(position).id);
        // kejxddm is shifted down by one, so a value of 1 sends moduleId 0.
        intent.putExtra("moduleId", activity.recommendList.get(position).kejxddm.intValue() - 1);
        activity.startActivity(intent);
    }
}
