/*
 * Records the tapped province name on the activity, then opens CityActivity with that name as the
 * "province" extra and waits for a result under request code 1003.
 */
package com.prirelio.njy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
    final ProvinceActivity activity;

    ProvinceItemClickListener(ProvinceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The name is kept on the activity as well as in the intent, so it can still be read after
        // CityActivity returns.
        activity.selectedProvince = activity.provinceNames.get(position);
        Intent intent = new Intent(activity, CityActivity.class);
        intent.putExtra("province", activity.selectedProvince);
        // Android delivers CityActivity's result to the activity's onActivityResult with this same
        // code, 1003, so that handler must check the same number.
        activity.startActivityForResult(intent, 1003);
    }
}
