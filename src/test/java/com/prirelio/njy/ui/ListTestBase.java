/*
 * Helpers shared by the list-screen tests for reading rows, reaching the newest popup and tapping
 * a row. Rows are built through the adapter with no recycled view, so the helpers see what the
 * adapter would draw even for rows that are off screen. Popups and started activities are read
 * through the application's shadow.
 */
package com.prirelio.njy.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prirelio.njy.StubTestBase;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Shared steps of the list screens' tests. */
abstract class ListTestBase extends StubTestBase {

	/** The text of view textId in every row the list's adapter draws. */
	static List<String> texts(ListView list, int textId) {
		List<String> out = new ArrayList<>();
		// Rows are read in adapter order from position 0, so the returned list can be compared
		// with an expected list directly.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			TextView t = list.getAdapter().getView(i, null, list).findViewById(textId);
			out.add(t.getText().toString());
		}
		return out;
	}

	static View popup() {
		// Only the most recently shown popup is reachable. If none has been shown, getContentView
		// is called on null and the call fails.
		PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return p.getContentView();
	}

	/** Taps a row as the user does and answers the activity it started. */
	static Intent tap(AbsListView list, int position) {
		// The built row view is passed, so handlers that read the clicked view work as well as
		// those that read the position. The position also serves as the row id. The return is null
		// if the tap started nothing.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
