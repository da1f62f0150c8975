/*
 * Exercises the technology list screen in order: first load, the two-level filter popup, the
 * keyword search popup, and a tap on the result. Each step reloads the list, so the test waits for
 * the row count the expected answer gives before reading titles.
 */
package com.prirelio.njy.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.prirelio.njy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class JiShuListTest extends ListTestBase {

	@Test
	public void listFilterSearchAndTap() {
		JiShuActivity a = Robolectric.buildActivity(JiShuActivity.class, new Intent()).setup().get();
		ListView list = a.findViewById(R.id.lv_jishu);
		// categoryMap must be loaded before the filter popup can list its category names, so the
		// wait covers it as well as the rows.
		waitUntil(() -> list.getAdapter().getCount() == 3 && a.categoryMap != null);

		a.findViewById(R.id.iv_filter).performClick();
		ListView names = popup().findViewById(R.id.lv_filter_name);
		assertEquals(Arrays.asList("种植技术", "养殖技术", "植保技术"), texts(names, R.id.tv_name));
		// Picks the third name, 植保技术, and then the second key under it. Key rows exist only after
		// a name is chosen, and together the two choices narrow the list to one row.
		names.performItemClick(null, 2, 2);
		((ListView) popup().findViewById(R.id.lv_filter_key)).performItemClick(null, 1, 1);
		waitUntil(() -> list.getAdapter().getCount() == 1);
		assertEquals("柑橘木虱绿色防控技术", texts(list, R.id.tv_title).get(0));

		a.findViewById(R.id.iv_search).performClick();
		View search = popup();
		// The second keyword chip is chosen before the text is typed, instead of the default first
		// chip.
		search.findViewById(R.id.tv_keyword_2).performClick();
		((EditText) search.findViewById(R.id.et_search_content)).setText("流水养殖");
		search.findViewById(R.id.btn_search).performClick();
		// The title is checked as well as the count, because the filter had already left exactly
		// one row. A count of 1 alone would pass before the search answer arrives.
		waitUntil(() -> list.getAdapter().getCount() == 1 && "池塘工程化循环水养殖技术".equals(texts(list, R.id.tv_title).get(0)));

		Intent detail = tap(list, 0);
		assertEquals(DetailJiShuActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(603, detail.getIntExtra("id", 0));
	}
}
