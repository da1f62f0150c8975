/*
 * Starts ProtocolPrivacyActivity from MainActivity when the clicked view is tapped; it passes no
 * extras and does not finish the current screen.
 */
package com.prirelio.njy.ui;

import android.content.Intent;
import android.view.View;

class MainPrivacyClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainPrivacyClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ProtocolPrivacyActivity.class);
        activity.startActivity(intent);
    }
}
