/*
 * Records acceptance of the privacy terms: a click writes privacy_show = 1 into the "njy"
 * preferences and then dismisses the AlertDialog this listener was built with.
 */
package com.prirelio.njy.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class MainPrivacyAgreeClickListener implements View.OnClickListener {

    final MainActivity activity;
    private final AlertDialog dialog;

    MainPrivacyAgreeClickListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // save
        SharedPreferences sp = activity.getSharedPreferences("njy", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("privacy_show", 1);
        // The value is committed before the dismiss, so it is already stored by the time the
        // dialog closes.
        editor.commit();
        dialog.dismiss();
    }
}
