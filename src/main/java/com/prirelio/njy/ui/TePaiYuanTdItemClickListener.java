/*
 * Opens DetailTpyTdActivity for a tapped row of the td list and passes that item's id as the "id"
 * extra.
 */
package com.prirelio.njy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class TePaiYuanTdItemClickListener implements AdapterView.OnItemClickListener {
    final TePaiYuanActivity activity;

    TePaiYuanTdItemClickListener(TePaiYuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(activity, DetailTpyTdActivity.class);
        // position must index tdList in adapter order, because the id is read straight from
        // tdList.get(position).
        intent.putExtra("id", activity.tdList.get(position).id);
        activity.startActivity(intent);
    }
}
