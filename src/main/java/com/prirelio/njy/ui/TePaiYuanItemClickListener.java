/*
 * Opens DetailTpyActivity for a tapped row of the kj list and passes that item's id as the "id"
 * extra.
 */
package com.prirelio.njy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class TePaiYuanItemClickListener implements AdapterView.OnItemClickListener {
    final TePaiYuanActivity activity;

    TePaiYuanItemClickListener(TePaiYuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(activity, DetailTpyActivity.class);
        // position must index kjList in adapter order, because the id is read straight from
        // kjList.get(position).
        intent.putExtra("id", activity.kjList.get(position).id);
        activity.startActivity(intent);
    }
}
