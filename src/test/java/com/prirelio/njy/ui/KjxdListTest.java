/*
 * Covers the science-action home screen: its recommended list and its module grid. Each grid cell
 * opens KJXDCategoryActivity. That category screen is built from the intent the grid tap started,
 * so its title and rows depend only on the extras the home screen put there. Rows of most modules
 * open DetailKJXDActivity, while the module at position 8 opens DetailPxActivity instead.
 */
package com.prirelio.njy.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.prirelio.njy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class KjxdListTest extends ListTestBase {

	@Test
	public void gridOpensCategoriesAndRecommendOpensDetail() {
		KJXDActivity a = Robolectric.buildActivity(KJXDActivity.class, new Intent()).setup().get();
		// Module names come from the resource array, and the category title is expected to be the
		// name plus "科技行动".
		String[] modules = a.getResources().getStringArray(R.array.module_kjxd);
		ListView recommend = a.findViewById(R.id.lv_recommend);
		waitUntil(() -> recommend.getAdapter().getCount() == 11);
		assertEquals(Arrays.asList("[粮食]", "[培训]", "[茶叶]"), texts(recommend, R.id.tv_category).subList(0, 3));
		Intent detail = tap(recommend, 1);
		assertEquals(DetailKJXDActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(809, detail.getIntExtra("id", 0));
		// The default of -1 makes a missing moduleId fail the check instead of reading as 0.
		assertEquals(8, detail.getIntExtra("moduleId", -1));

		GridView grid = a.findViewById(R.id.gv_module);
		assertEquals(9, grid.getAdapter().getCount());
		int[] positions = {1, 8};
		String[][] titles = {{"设施蔬菜春季管理技术要点"}, {"水稻机插秧技术培训", "农产品电商运营入门"}};
		Class<?>[] details = {DetailKJXDActivity.class, DetailPxActivity.class};
		int[] ids = {802, 810};
		for (int i = 0; i < 2; i++) {
			// The grid position picks both the module name for the title (modules[positions[i]])
			// and the category that is loaded.
			Intent open = tap(grid, positions[i]);
			assertEquals(KJXDCategoryActivity.class.getName(), open.getComponent().getClassName());
			KJXDCategoryActivity c = Robolectric.buildActivity(KJXDCategoryActivity.class, open).setup().get();
			assertEquals(modules[positions[i]] + "科技行动", ((TextView) c.findViewById(R.id.tv_title)).getText().toString());
			ListView list = c.findViewById(R.id.lv_data);
			int n = titles[i].length;
			waitUntil(() -> list.getAdapter().getCount() == n);
			assertEquals(Arrays.asList(titles[i]), texts(list, R.id.tv_title));
			// Taps the last row, n - 1. For position 8, with two rows, that is the second row, id
			// 810.
			detail = tap(list, n - 1);
			assertEquals(details[i].getName(), detail.getComponent().getClassName());
			assertEquals(ids[i], detail.getIntExtra("id", 0));
		}
	}
}
