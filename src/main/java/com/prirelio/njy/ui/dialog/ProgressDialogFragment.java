package com.prirelio.njy.ui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Blocking dialog with an indeterminate spinner, shown while work runs.
 */
public class ProgressDialogFragment extends DialogFragment {
	
	private String message;
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		ProgressDialog progressDialog = new ProgressDialog(getActivity(), ProgressDialog.THEME_HOLO_LIGHT);
		progressDialog.setMessage(message);
		progressDialog.setIndeterminate(true);
		// The back key does not dismiss it; the caller must dismiss it when the work ends.
		progressDialog.setCancelable(false);
		// DialogFragment sets its own flag on the dialog when it starts, so that flag is cleared too.
		setCancelable(false);
		return progressDialog;
	}
	

}
