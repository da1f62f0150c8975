/*
 * Checks SplashActivity when no network is active. It shows the network_off toast and sends
 * nothing, so no advert is stored in preferences and no "ad" file is written, yet it still moves
 * on to MainActivity. The connectivity shadow is set to report no active network before the
 * activity is created.
 */
package com.prirelio.njy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.prirelio.njy.R;
import com.prirelio.njy.StubTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NetworkOffTest extends StubTestBase {

	@Test
	public void splashWithoutNetworkToastsAndSendsNothing() throws InterruptedException {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		assertEquals(app.getString(R.string.network_off), ShadowToast.getTextOfLatestToast());
		Thread.sleep(500); // an answer from the stand-in would have come by now
		// Advancing the looper five seconds lets any delayed step of the splash run before its
		// results are checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		// The default of "" means the check passes whether the advert key is absent or empty.
		assertEquals("", app.getSharedPreferences("njy", Context.MODE_PRIVATE).getString("advert", ""));
		assertFalse(new File(app.getFilesDir(), "ad").exists());
		assertEquals(MainActivity.class.getName(),
				shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
		splash.destroy();
	}
}
