/*
 * On a city tap, records the city and opens AreaActivity for a result under request code 1003,
 * passing the current province and the chosen city.
 */
package com.prirelio.njy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final CityActivity activity;

    CityItemClickListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // selectedCity is set before the launch, so it is still on the activity when AreaActivity
        // returns its result.
        activity.selectedCity = activity.cityNames.get(position);
        Intent intent = new Intent(activity, AreaActivity.class);
        intent.putExtra("province", activity.province);
        intent.putExtra("city", activity.selectedCity);
        activity.startActivityForResult(intent, 1003);
    }
}
