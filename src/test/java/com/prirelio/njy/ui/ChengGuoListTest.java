/*
 * Drives the ChengGuoActivity list against StubServer. It waits for the first page and the
 * category map, narrows the list with the two-level filter popup, searches from the search popup
 * and opens the hit, then checks that a search with no hits both clears the list and shows a
 * toast.
 */
package com.prirelio.njy.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prirelio.njy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ChengGuoListTest extends ListTestBase {

	@Test
	public void filterSearchAndTap() {
		ChengGuoActivity a = Robolectric.buildActivity(ChengGuoActivity.class, new Intent()).setup().get();
		ListView list = a.findViewById(R.id.lv_data);
		// The filter popup depends on categoryMap, so the test waits for it as well as for the
		// three rows.
		waitUntil(() -> list.getAdapter().getCount() == 3 && a.categoryMap != null);

		a.findViewById(R.id.iv_filter).performClick();
		ListView names = popup().findViewById(R.id.lv_filter_name);
		ListView keys = popup().findViewById(R.id.lv_filter_key);
		assertEquals(Arrays.asList("作物育种", "园艺栽培", "畜牧水产"), texts(names, R.id.tv_name));
		// Position 1 picks the second name; the key list then holds that name's keys, and picking
		// key 2 leaves a single row.
		names.performItemClick(null, 1, 1);
		assertEquals(Arrays.asList("蔬菜", "果树", "茶叶"), texts(keys, R.id.tv_name));
		keys.performItemClick(null, 2, 2);
		waitUntil(() -> list.getAdapter().getCount() == 1);
		assertEquals("名优绿茶机采机制关键技术研究与示范", texts(list, R.id.tv_title).get(0));

		a.findViewById(R.id.iv_search).performClick();
		View search = popup();
		TextView chip3 = search.findViewById(R.id.tv_keyword_3);
		// The first four chips show the first four entries of keywords_chengguo, in order.
		assertEquals(Arrays.asList(a.getResources().getStringArray(R.array.keywords_chengguo)).subList(0, 4),
				Arrays.asList(((TextView) search.findViewById(R.id.tv_keyword_1)).getText().toString(),
						((TextView) search.findViewById(R.id.tv_keyword_2)).getText().toString(),
						chip3.getText().toString(),
						((TextView) search.findViewById(R.id.tv_keyword_4)).getText().toString()));
		chip3.performClick();
		((EditText) search.findViewById(R.id.et_search_content)).setText("赵明");
		search.findViewById(R.id.btn_search).performClick();
		// The isEmpty guard keeps get(0) from failing while the search answer is still on its way.
		waitUntil(() -> "鲜食玉米种质创新与绿色栽培技术集成".equals(a.items.isEmpty() ? null : texts(list, R.id.tv_title).get(0)));

		// Tapping the row starts the detail screen and passes the item's id as the "id" extra.
		Intent detail = tap(list, 0);
		assertEquals(DetailChengGuoActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(103, detail.getIntExtra("id", 0));

		a.findViewById(R.id.iv_search).performClick();
		((EditText) popup().findViewById(R.id.et_search_content)).setText("无此成果");
		popup().findViewById(R.id.btn_search).performClick();
		waitUntil(() -> a.getString(R.string.search_no_data).equals(ShadowToast.getTextOfLatestToast()));
		// An answer with no hits empties the adapter as well as showing the toast.
		assertEquals(0, list.getAdapter().getCount());
	}
}
