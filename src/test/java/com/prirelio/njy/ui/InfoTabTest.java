/*
 * Checks the page behind MainActivity's second tab, which holds a list of latest news and a
 * recommended list. The two lists share one page, and clicking their headers swaps which one is
 * visible. The test opens the tab, waits for each list to fill, and reads rows built by the
 * adapter. It then taps rows to see which detail activity starts and with which extras. A
 * recommended row is routed by its module code to one of three detail screens, and a code that
 * none of them serves starts nothing.
 */
package com.prirelio.njy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prirelio.njy.R;
import com.prirelio.njy.StubTestBase;
import com.prirelio.njy.model.ModuleItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class InfoTabTest extends StubTestBase {

	/**
	 * Takes the text of the TextView with the given id inside a row view. It throws if that id is
	 * missing from the row or names another kind of view.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void latestAndRecommendedOpenTheirDetails() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		main.findViewById(R.id.id_tab_1).performClick();
		// Runs the pending fragment transaction so that findFragmentById returns the second tab's
		// fragment.
		shadowOf(Looper.getMainLooper()).idle();
		View page = main.getSupportFragmentManager().findFragmentById(R.id.id_content).getView();
		ListView latest = page.findViewById(R.id.lv_latest);
		ListView recommend = page.findViewById(R.id.lv_recommend);
		// The list is filled later than the click, so the test waits for the five rows before
		// building any of them.
		waitUntil(() -> latest.getAdapter().getCount() == 5);
		View row = latest.getAdapter().getView(0, null, latest);
		assertEquals("[工作动态]", text(row, R.id.tv_title));
		assertEquals("全省农业科技服务春季行动启动", text(row, R.id.tv_time));
		assertEquals("2024-03-22", text(row, R.id.tv_desc));
		// Each tap queues one intent on the activity's shadow, and getNextStartedActivity removes
		// it from the queue. Every tap must therefore be read before the next, or later reads
		// would pair with the wrong row.
		latest.performItemClick(row, 0, 0);
		Intent news = shadowOf(main).getNextStartedActivity();
		assertEquals(DetailNewsActivity.class.getName(), news.getComponent().getClassName());
		assertEquals(851, news.getIntExtra("id", 0));

		page.findViewById(R.id.ll_recommend).performClick();
		assertEquals(View.GONE, latest.getVisibility());
		assertEquals(View.VISIBLE, recommend.getVisibility());
		waitUntil(() -> recommend.getAdapter().getCount() == 6);
		Map<String, Class<?>> screens = new HashMap<>();
		screens.put("cg", DetailChengGuoActivity.class);
		screens.put("pz", DetailPinZhongActivity.class);
		screens.put("js", DetailJiShuActivity.class);
		Map<String, String> labels = new HashMap<>();
		labels.put("cg", "[成果]");
		labels.put("pz", "[品种]");
		labels.put("js", "[技术]");
		// Labels and target screens are looked up by each item's own module code, so the loop
		// holds whatever order the six items arrive in. The order is pinned only by the check on
		// the first id afterwards.
		for (int i = 0; i < 6; i++) {
			ModuleItem item = (ModuleItem) recommend.getAdapter().getItem(i);
			assertEquals(labels.get(item.module), text(recommend.getAdapter().getView(i, null, recommend), R.id.tv_title_0));
			// The row view passed is null, so the click handler has to find its item from the
			// adapter position, not from the view.
			recommend.performItemClick(null, i, i);
			Intent detail = shadowOf(main).getNextStartedActivity();
			assertEquals(screens.get(item.module).getName(), detail.getComponent().getClassName());
			assertEquals(item.id, (Integer) detail.getIntExtra("id", 0));
			assertEquals(item.module, detail.getStringExtra("module"));
		}
		assertEquals(101, ((ModuleItem) recommend.getAdapter().getItem(0)).id.intValue());
		// a module code that no detail screen serves opens nothing
		ModuleItem expert = new ModuleItem();
		expert.module = "tpy";
		((Fragment1) main.getSupportFragmentManager().findFragmentById(R.id.id_content)).recommendList.add(expert);
		recommend.performItemClick(null, 6, 6);
		assertNull(shadowOf(main).getNextStartedActivity());

		// Clicking the latest header restores the first state: latest shown and recommend gone.
		page.findViewById(R.id.ll_latest).performClick();
		assertEquals(View.VISIBLE, latest.getVisibility());
		assertEquals(View.GONE, recommend.getVisibility());
		controller.destroy();
	}
}
