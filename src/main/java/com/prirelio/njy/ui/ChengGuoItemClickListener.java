/*
 * Opens DetailChengGuoActivity for the tapped row of the activity's items list, passing that
 * item's id, tongyfl, xiaol and dal as intent extras. The tapped position indexes items directly,
 * so the list and the adapter must stay in the same order.
 */
package com.prirelio.njy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class ChengGuoItemClickListener implements AdapterView.OnItemClickListener {

    final ChengGuoActivity activity;

    ChengGuoItemClickListener(ChengGuoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, DetailChengGuoActivity.class);
        intent.putExtra("id", activity.items.get(position).id);
        intent.putExtra("tongyfl", activity.items.get(position).tongyfl);
        intent.putExtra("xiaol", activity.items.get(position).xiaol);
        intent.putExtra("dal", activity.items.get(position).dal);
        activity.startActivity(intent);
    }

}
