package com.prirelio.njy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prirelio.njy.model.AwardItem;

/**
 * Opens DetailChengGuoActivity for the tapped row. The position indexes items directly, and the
 * id, tongyfl, xiaol and dal values are passed.
 */
class ChengGuoItemClickListener implements AdapterView.OnItemClickListener {

    final ChengGuoActivity activity;

    ChengGuoItemClickListener(ChengGuoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, DetailChengGuoActivity.class);
        intent.putExtra("id", ((AwardItem) activity.items.get(position)).id);
        intent.putExtra("tongyfl", ((AwardItem) activity.items.get(position)).tongyfl);
        intent.putExtra("xiaol", ((AwardItem) activity.items.get(position)).xiaol);
        intent.putExtra("dal", ((AwardItem) activity.items.get(position)).dal);
        activity.startActivity(intent);
    }

}
