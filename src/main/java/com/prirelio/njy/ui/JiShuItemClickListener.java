/*
 * Opens DetailJiShuActivity for the tapped row of the activity's techList, passing that item's id,
 * tongyfl, xiaol and dal as extras. The tapped position indexes techList directly, so the list and
 * the adapter must stay in the same order.
 */
package com.prirelio.njy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class JiShuItemClickListener implements AdapterView.OnItemClickListener {

    final JiShuActivity activity;

    JiShuItemClickListener(JiShuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, DetailJiShuActivity.class);
        intent.putExtra("id", activity.techList.get(position).id);
        intent.putExtra("tongyfl", activity.techList.get(position).tongyfl);
        intent.putExtra("xiaol", activity.techList.get(position).xiaol);
        intent.putExtra("dal", activity.techList.get(position).dal);
        activity.startActivity(intent);
    }

}
