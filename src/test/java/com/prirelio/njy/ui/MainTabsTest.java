/*
 * Covers MainActivity's shell. This includes the privacy dialog, which is shown until the user
 * agrees, and the four bottom tabs, each showing its page and highlighting its icon and label. It
 * also covers the fourth tab routing through login, and the double-back exit. Pages are fragments
 * placed in id_content, and the shown page is found by which child of that container is visible.
 * Agreement and login are kept in the "njy" preferences, which later launches read.
 */
package com.prirelio.njy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirelio.njy.R;
import com.prirelio.njy.StubTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends StubTestBase {

	private static SharedPreferences prefs(Activity a) {
		return a.getSharedPreferences("njy", Context.MODE_PRIVATE);
	}

	/**
	 * Removes and returns the next queued start, and throws if nothing was started.
	 */
	private static String started(Activity a) {
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	/** The index of the one shown child of id_content (a fragment's view), or -1. */
	private static int shownPage(MainActivity main) {
		// Runs pending fragment transactions first, so visibility reflects the last tab click.
		shadowOf(Looper.getMainLooper()).idle();
		// Child indexes follow the order in which pages were first added, not tab numbers. When
		// tab 3 is the second page created, it is child 1.
		ViewGroup content = main.findViewById(R.id.id_content);
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i).getVisibility() == View.VISIBLE) {
				return i;
			}
		}
		return -1;
	}

	private static void assertHighlighted(MainActivity main, int tab) {
		int[] icons = {R.id.id_tab_0_img, R.id.id_tab_1_img, R.id.id_tab_2_img, R.id.id_tab_3_img};
		int[] texts = {R.id.id_tab_0_txt, R.id.id_tab_1_txt, R.id.id_tab_2_txt, R.id.id_tab_3_txt};
		int[][] drawables = {{R.drawable.tab_0_n, R.drawable.tab_0_s}, {R.drawable.tab_1_n, R.drawable.tab_1_s},
				{R.drawable.tab_2_n, R.drawable.tab_2_s}, {R.drawable.tab_3_n, R.drawable.tab_3_s}};
		for (int i = 0; i < 4; i++) {
			ImageView icon = main.findViewById(icons[i]);
			TextView text = main.findViewById(texts[i]);
			// The selected tab must show its _s drawable and every other tab its _n drawable,
			// judged by the resource each drawable was created from.
			assertEquals(drawables[i][i == tab ? 1 : 0], shadowOf(icon.getDrawable()).getCreatedFromResId());
			int colour = main.getResources().getColor(i == tab ? R.color.icon_press : R.color.text_tab_normal);
			assertEquals(colour, text.getCurrentTextColor());
		}
	}

	@Test
	public void privacyDialogLinksAndAgree() {
		ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = first.get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.tv_user).performClick();
		assertEquals(ProtocolUserActivity.class.getName(), started(main));
		dialog.findViewById(R.id.tv_privacy).performClick();
		assertEquals(ProtocolPrivacyActivity.class.getName(), started(main));
		dialog.findViewById(R.id.btn_ok).performClick();
		assertFalse(dialog.isShowing());
		// Agreeing stores privacy_show = 1, and that value is what suppresses the dialog on the
		// next launch.
		assertEquals(1, prefs(main).getInt("privacy_show", 0));
		first.destroy();
		ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
		// The second launch creates no dialog, so the latest dialog is still the first one.
		assertSame(dialog, ShadowDialog.getLatestDialog());
		second.destroy();
	}

	@Test
	public void privacyCancelOnlyCloses() {
		ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btn_cancel).performClick();
		assertFalse(dialog.isShowing());
		// Cancel stores nothing, so the next launch shows a fresh dialog.
		assertFalse(prefs(first.get()).contains("privacy_show"));
		first.destroy();
		ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
		assertNotSame(dialog, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		second.destroy();
	}

	@Test
	public void tabsShowTheirPagesAndTab3AsksForLogin() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		assertEquals(0, shownPage(main));
		assertHighlighted(main, 0);
		main.findViewById(R.id.id_tab_1).performClick();
		assertEquals(1, shownPage(main));
		assertHighlighted(main, 1);
		main.findViewById(R.id.id_tab_2).performClick();
		// Tab 2 has no child of its own, so no visible child exists and the result is -1.
		assertEquals(-1, shownPage(main)); // Fragment2 has no view of its own
		assertHighlighted(main, 2);
		main.findViewById(R.id.id_tab_0).performClick();
		assertEquals(0, shownPage(main));
		assertHighlighted(main, 0);

		main.findViewById(R.id.id_tab_1).performClick();
		main.findViewById(R.id.id_tab_3).performClick();
		ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		assertEquals("tab3", login.intent.getStringExtra("from"));
		// Pausing, stopping and restarting puts the activity where Android would deliver a result,
		// before resume.
		controller.pause().stop().restart();
		// A cancelled login leaves the page and highlight on tab 1, the tab showing before tab 3
		// was tapped.
		shadowOf(main).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
		controller.resume();
		assertEquals(1, shownPage(main));
		assertHighlighted(main, 1);
		controller.destroy();
	}

	@Test
	public void loginResultOneShowsMyTab() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		main.findViewById(R.id.id_tab_3).performClick();
		ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
		controller.pause().stop().restart();
		prefs(main).edit().putInt("user_id", 7).putString("user", "小麦").commit(); // as the login stores it
		// Result code 1 is the value LoginActivity returns on success.
		shadowOf(main).receiveResult(login.intent, 1, null);
		controller.resume();
		// The index is 1 because the tab-3 page is the second page created in this run, after tab
		// 0.
		assertEquals(1, shownPage(main));
		assertHighlighted(main, 3);
		assertEquals("小麦", ((TextView) main.findViewById(R.id.tv_username)).getText().toString());
		controller.destroy();
	}

	@Test
	public void backTwiceWithinThreeSecondsExits() throws InterruptedException {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		String exit = main.getString(R.string.exit_app);
		main.onBackPressed();
		assertEquals(exit, ShadowToast.getTextOfLatestToast());
		// 3100 ms is 100 ms past the three-second window, so the next press counts as a first
		// press.
		Thread.sleep(3100); // the app reads System.currentTimeMillis(), not the looper's clock
		ShadowToast.reset();
		main.onBackPressed(); // more than 3 s later: only the toast again
		assertEquals(exit, ShadowToast.getTextOfLatestToast());
		// Idling one second lets any delayed work run, and the activity still does not finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(main.isFinishing());
		// This press comes within three seconds of the last one, so the activity finishes.
		main.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(main.isFinishing());
		controller.destroy();
	}
}
