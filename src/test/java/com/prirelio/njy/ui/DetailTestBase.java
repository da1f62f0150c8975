/*
 * Helpers that the detail tests share. open builds and starts a screen from alternating key/value
 * extras, the text overloads read a TextView from a whole window or from one row view, page reads
 * the HTML last given to a WebView, and settle runs the main looper for half a second.
 */
package com.prirelio.njy.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.prirelio.njy.StubTestBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** Opens screens as the app's lists do (extras as key/value pairs) and reads their texts. */
abstract class DetailTestBase extends StubTestBase {

	static <T extends Activity> T open(Class<T> screen, Object... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		for (int i = 0; i < extras.length; i += 2) {
			// Integer values go in as int extras and everything else is cast to String, so a null
			// value becomes a null String extra and any other type fails.
			if (extras[i + 1] instanceof Integer) {
				intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
			} else {
				intent.putExtra((String) extras[i], (String) extras[i + 1]);
			}
		}
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static String text(Activity activity, int id) {
		// Searches the decor view, so views anywhere in the window are found, not only those in
		// the content layout.
		return text(activity.getWindow().getDecorView(), id);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The document that a WebView shows: the data: URL that loadData makes ends at its first '#'. */
	static String page(Activity activity, int id) {
		ShadowWebView web = shadowOf((WebView) activity.findViewById(id));
		// Checked first, so a page loaded with a base URL wins over one loaded by loadData.
		return web.getLastLoadDataWithBaseURL() != null ? web.getLastLoadDataWithBaseURL().data
				: web.getLastLoadData().data.split("#")[0];
	}

	/** Runs the main looper for a while, so that any answer still on its way arrives. */
	static void settle() {
		// Unlike AccountTestBase.settle, this catches the interrupt itself, so callers need no
		// throws clause.
		long end = System.currentTimeMillis() + 500;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}
}
