/*
 * Checks the static screens: each shows its title from string resources in tv_title and finishes
 * when iv_back is tapped. The About screen also shows the version after its content text. It opens
 * the user and privacy protocol screens without finishing itself. Every controller is destroyed at
 * the end of its check.
 */
package com.prirelio.njy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.prirelio.njy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {

	private static String title(Activity a) {
		return ((TextView) a.findViewById(R.id.tv_title)).getText().toString();
	}

	@Test
	public void aboutShowsVersionAndOpensProtocols() {
		ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
		AboutActivity about = controller.get();
		assertEquals(about.getString(R.string.my_about), title(about));
		// The version text is the content string with "1.0" appended directly.
		assertEquals(about.getString(R.string.my_about_content) + "1.0",
				((TextView) about.findViewById(R.id.tv_version)).getText().toString());
		about.findViewById(R.id.tv_user_protocol).performClick();
		assertEquals(ProtocolUserActivity.class.getName(),
				shadowOf(about).getNextStartedActivity().getComponent().getClassName());
		about.findViewById(R.id.tv_privacy_protocol).performClick();
		assertEquals(ProtocolPrivacyActivity.class.getName(),
				shadowOf(about).getNextStartedActivity().getComponent().getClassName());
		// Opening the protocol screens leaves About open; only the back button finishes it.
		assertFalse(about.isFinishing());
		about.findViewById(R.id.iv_back).performClick();
		assertTrue(about.isFinishing());
		controller.destroy();
	}

	@Test
	public void textScreensShowTitlesAndGoBack() {
		Class<?>[] screens = {HelpActivity.class, IntroduceActivity.class, ProtocolUserActivity.class,
				ProtocolPrivacyActivity.class};
		int[] titles = {R.string.my_help, R.string.my_function, R.string.protocol_user_title,
				R.string.protocol_privacy_title};
		for (int i = 0; i < screens.length; i++) {
			// buildActivity needs a Class of an Activity type, so each array entry is cast
			// unchecked.
			@SuppressWarnings("unchecked")
			ActivityController<Activity> controller =
					Robolectric.buildActivity((Class<Activity>) screens[i]).setup();
			Activity screen = controller.get();
			assertEquals(screen.getString(titles[i]), title(screen));
			screen.findViewById(R.id.iv_back).performClick();
			assertTrue(screen.isFinishing());
			controller.destroy();
		}
	}
}
