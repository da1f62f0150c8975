/*
 * Returns the tapped entry of SexActivity's items to the caller as the "sex" extra and finishes
 * the activity.
 */
package com.prirelio.njy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SexItemClickListener implements AdapterView.OnItemClickListener {
    final SexActivity activity;

    SexItemClickListener(SexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent();
        intent.putExtra("sex", activity.items.get(position));
        // Result code 1 is not RESULT_OK (-1), so the caller must match on 1.
        activity.setResult(1, intent);
        activity.finish();
    }
}
