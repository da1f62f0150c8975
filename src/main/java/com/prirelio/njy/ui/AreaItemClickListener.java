/*
 * Returns the tapped area to the calling page. It puts areas.get(position) in the result intent
 * under "area", sets result code 1 and finishes.
 */
package com.prirelio.njy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AreaItemClickListener implements AdapterView.OnItemClickListener {
    final AreaActivity activity;

    AreaItemClickListener(AreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent();
        intent.putExtra("area", activity.areas.get(position));
        // The caller must check for result code 1, not RESULT_OK, which is -1, before it reads the
        // area.
        activity.setResult(1, intent);
        activity.finish();
    }
}
