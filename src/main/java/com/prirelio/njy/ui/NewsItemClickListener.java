/*
 * Opens DetailNewsActivity for the tapped row of the news list and passes that item's id as the
 * "id" extra.
 */
package com.prirelio.njy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
    final NewsActivity activity;

    NewsItemClickListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(activity, DetailNewsActivity.class);
        // position indexes activity.newsList directly, so the list must stay in the same order as
        // the adapter's rows.
        intent.putExtra("id", activity.newsList.get(position).id);
        activity.startActivity(intent);
    }
}
