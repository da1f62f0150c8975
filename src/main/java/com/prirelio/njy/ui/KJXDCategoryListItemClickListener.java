/*
 * Opens a detail screen for a tapped row of KJXDCategoryActivity's dataList, passing the row's id
 * and the activity's categoryId as "moduleId". A categoryId below 8 opens DetailKJXDActivity,
 * while 8 and above opens DetailPxActivity, so a categoryId of 7 goes to the first and 8 goes to
 * the second.
 */
package com.prirelio.njy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class KJXDCategoryListItemClickListener implements AdapterView.OnItemClickListener {

    final KJXDCategoryActivity activity;

    KJXDCategoryListItemClickListener(KJXDCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.categoryId < 8) {
            Intent intent = new Intent(activity, DetailKJXDActivity.class);
            intent.putExtra("id", activity.dataList.get(position).id);
            intent.putExtra("moduleId", activity.categoryId);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, DetailPxActivity.class);
            intent.putExtra("id", activity.dataList.get(position).id);
            intent.putExtra("moduleId", activity.categoryId);
            activity.startActivity(intent);
        }
    }

}
