/*
 * Opens KJXDCategoryActivity for a tapped category and sends the zero-based list position itself
 * as the "id" extra, so tapping the third row sends 2.
 */
package com.prirelio.njy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class KJXDCategoryItemClickListener implements AdapterView.OnItemClickListener {

    final KJXDActivity activity;

    KJXDCategoryItemClickListener(KJXDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(activity, KJXDCategoryActivity.class);
        intent.putExtra("id", position);
        activity.startActivity(intent);
    }
}
