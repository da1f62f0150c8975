/*
 * Pins down rules shared by the filterable list screens. These cover how search and filter replace
 * each other, and how the window dims while the filter popup is open. They also cover that
 * switching tabs drops the previous tab's filter, and that an empty answer shows a toast and
 * empties the list. The helpers drive the popups as a user does, and each reads whichever popup
 * window opened last. Each helper therefore depends on the click before it having opened that
 * popup.
 */
package com.prirelio.njy.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.prirelio.njy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ListFilterRulesTest extends ListTestBase {

	/**
	 * Both popup() calls return the latest popup window, which stays the search popup because
	 * nothing else opens between them.
	 */
	private static void search(Activity a, String text) {
		a.findViewById(R.id.iv_search).performClick();
		((EditText) popup().findViewById(R.id.et_search_content)).setText(text);
		popup().findViewById(R.id.btn_search).performClick();
	}

	/**
	 * The key list is filled from the chosen name, so the name click must come before the key
	 * click. Both indexes count from 0.
	 */
	private static void filter(Activity a, int name, int key) {
		a.findViewById(R.id.iv_filter).performClick();
		((ListView) popup().findViewById(R.id.lv_filter_name)).performItemClick(null, name, name);
		((ListView) popup().findViewById(R.id.lv_filter_key)).performItemClick(null, key, key);
	}

	/**
	 * Returns the colour of a freshly built row's background. A selected filter name is drawn
	 * white, 0xffffffff, and the others 0. The cast throws if the background is not a plain
	 * colour.
	 */
	private static int color(ListView list, int position) {
		return ((ColorDrawable) list.getAdapter().getView(position, null, list).getBackground()).getColor();
	}

	@Test
	public void searchDefaultsToFirstChipAndFilterPopupStartsAtFirstNameAndEndsSearch() {
		ChengGuoActivity a = Robolectric.buildActivity(ChengGuoActivity.class, new Intent()).setup().get();
		ListView list = a.findViewById(R.id.lv_data);
		waitUntil(() -> list.getAdapter().getCount() == 3 && a.categoryMap != null);
		// The search runs with no chip touched, so the default first chip is the one in use.
		search(a, "绿茶");
		waitUntil(() -> list.getAdapter().getCount() == 1);
		assertEquals("名优绿茶机采机制关键技术研究与示范", texts(list, R.id.tv_title).get(0));
		assertEquals(1f, a.getWindow().getAttributes().alpha, 0f);

		a.findViewById(R.id.iv_filter).performClick();
		// Opening the filter popup dims the window to alpha 0.5.
		assertEquals(0.5f, a.getWindow().getAttributes().alpha, 0f);
		ListView names = popup().findViewById(R.id.lv_filter_name);
		// Choosing a name highlights only that row: position 2 turns white and position 0 loses
		// its colour.
		names.performItemClick(null, 2, 2);
		assertEquals(0xffffffff, color(names, 2));
		assertEquals(0, color(names, 0));
		// Dismissing the popup without choosing a key restores full alpha and leaves the search
		// result in place.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
		assertEquals(1f, a.getWindow().getAttributes().alpha, 0f);

		a.findViewById(R.id.iv_filter).performClick();
		ListView keys = popup().findViewById(R.id.lv_filter_key);
		// The reopened popup lists the keys of the first name, not those of the third name picked
		// before the dismiss.
		assertEquals(Arrays.asList("水稻", "小麦", "玉米"), texts(keys, R.id.tv_name));
		keys.performItemClick(null, 2, 2);
		assertEquals(1f, a.getWindow().getAttributes().alpha, 0f);
		// Choosing a key closes the popup and replaces the search result. The wait is on the title
		// because the row count is 1 both before and after.
		waitUntil(() -> "鲜食玉米种质创新与绿色栽培技术集成".equals(texts(list, R.id.tv_title).get(0)));
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void switchingTabsDropsTheOtherTabsFilter() {
		ZhiShiChanQuanActivity z = Robolectric.buildActivity(ZhiShiChanQuanActivity.class, new Intent()).setup().get();
		ListView patents = z.findViewById(R.id.lv_zhuanli);
		// zhuanliCache must be ready before the filter popup can fill.
		waitUntil(() -> patents.getAdapter().getCount() == 3 && z.zhuanliCache != null);
		filter(z, 1, 1);
		waitUntil(() -> patents.getAdapter().getCount() == 1);
		// After the patent list is filtered to one row, the software tab still shows all three
		// rows, so the filter did not carry across tabs.
		z.findViewById(R.id.tv_ruanzhu).performClick();
		ListView software = z.findViewById(R.id.lv_ruanzhu);
		waitUntil(() -> software.getAdapter().getCount() == 3);

		PinZhongActivity p = Robolectric.buildActivity(PinZhongActivity.class, new Intent()).setup().get();
		ListView bred = p.findViewById(R.id.lv_yucheng);
		waitUntil(() -> bred.getAdapter().getCount() == 3 && p.categoryMap != null);
		filter(p, 1, 0);
		waitUntil(() -> bred.getAdapter().getCount() == 1);
		p.findViewById(R.id.tv_pinzhongquan).performClick();
		ListView rights = p.findViewById(R.id.lv_pinzhongquan);
		// The same holds on the variety screen: the second tab shows its full two rows after the
		// first tab was filtered.
		waitUntil(() -> rights.getAdapter().getCount() == 2);
	}

	@Test
	public void emptyAnswerToastsSearchNoDataOnEveryList() {
		JiShuActivity j = Robolectric.buildActivity(JiShuActivity.class, new Intent()).setup().get();
		ZhiShiChanQuanActivity z = Robolectric.buildActivity(ZhiShiChanQuanActivity.class, new Intent()).setup().get();
		PinZhongActivity p = Robolectric.buildActivity(PinZhongActivity.class, new Intent()).setup().get();
		// These arrays are read in parallel. A tab entry of 0 means that screen has a single list
		// and nothing to click. Screens z and p appear once per tab because each tab gets its own
		// search.
		Activity[] screens = {j, z, z, z, p, p};
		int[] tabs = {0, R.id.tv_zhuanli, R.id.tv_ruanzhu, R.id.tv_biaozhun, R.id.tv_yucheng, R.id.tv_pinzhongquan};
		int[] lists = {R.id.lv_jishu, R.id.lv_zhuanli, R.id.lv_ruanzhu, R.id.lv_biaozhun, R.id.lv_yucheng, R.id.lv_pinzhongquan};
		String noData = j.getString(R.string.search_no_data);
		for (int i = 0; i < screens.length; i++) {
			if (tabs[i] != 0) {
				screens[i].findViewById(tabs[i]).performClick();
			}
			ListView list = screens[i].findViewById(lists[i]);
			waitUntil(() -> list.getAdapter().getCount() > 0);
			// The toast count is taken before searching, so the wait sees a new toast and not one
			// left from an earlier pass.
			int shown = ShadowToast.shownToastCount();
			search(screens[i], "查无此项");
			waitUntil(() -> ShadowToast.shownToastCount() > shown);
			assertEquals(noData, ShadowToast.getTextOfLatestToast());
			// The empty answer clears the rows rather than leaving the previous list in place.
			assertEquals(0, list.getAdapter().getCount());
		}
	}
}
