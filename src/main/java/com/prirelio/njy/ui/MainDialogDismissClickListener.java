/*
 * Closes the AlertDialog passed in when the view this listener is attached to is clicked, without
 * saving anything or starting a screen.
 */
package com.prirelio.njy.ui;

import android.app.AlertDialog;
import android.view.View;

class MainDialogDismissClickListener implements View.OnClickListener {

    final MainActivity activity;
    private final AlertDialog dialog;

    MainDialogDismissClickListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
