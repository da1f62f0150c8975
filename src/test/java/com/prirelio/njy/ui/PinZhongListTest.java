/*
 * Drives both tabs of PinZhongActivity along the same path: switch to the tab, wait for its list,
 * narrow it with the two-level filter popup, replace that with a keyword search, then tap the one
 * remaining row and check the detail intent. The parallel arrays are indexed by tab, so entry 0
 * belongs to the yucheng tab and entry 1 to the pinzhongquan tab. Adding a tab means extending
 * every array and the loop bound together.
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

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PinZhongListTest extends ListTestBase {

	@Test
	public void bothTabsListFilterSearchAndOpenTheirModule() {
		PinZhongActivity a = Robolectric.buildActivity(PinZhongActivity.class, new Intent()).setup().get();
		int[] tabs = {R.id.tv_yucheng, R.id.tv_pinzhongquan};
		int[] lists = {R.id.lv_yucheng, R.id.lv_pinzhongquan};
		int[] counts = {3, 2};
		// Each pair is {row in the filter name list, row in its key list}; for the first tab {0,
		// 2} picks 粮食作物 and then its third key.
		int[][] filter = {{0, 2}, {2, 0}};
		String[] filtered = {"金玉甜6号", "绿椒2号"};
		int[] chips = {R.id.tv_keyword_3, R.id.tv_keyword_2};
		String[] typed = {"郑丽", "江南农业大学"};
		String[] found = {"油丰3号", "香禾占"};
		int[] ids = {503, 504};
		String[] modules = {"pz_yc", "pz_pzq"};
		for (int i = 0; i < 2; i++) {
			// Copied into an effectively final local so that the lambdas below can capture it.
			int t = i;
			a.findViewById(tabs[t]).performClick();
			ListView list = a.findViewById(lists[t]);
			assertEquals(View.VISIBLE, list.getVisibility());
			waitUntil(() -> list.getAdapter().getCount() == counts[t] && a.categoryMap != null);

			a.findViewById(R.id.iv_filter).performClick();
			ListView names = popup().findViewById(R.id.lv_filter_name);
			assertEquals(Arrays.asList("粮食作物", "经济作物", "蔬菜瓜果"), texts(names, R.id.tv_name));
			names.performItemClick(null, filter[t][0], filter[t][0]);
			((ListView) popup().findViewById(R.id.lv_filter_key)).performItemClick(null, filter[t][1], filter[t][1]);
			waitUntil(() -> list.getAdapter().getCount() == 1 && filtered[t].equals(texts(list, R.id.tv_title).get(0)));

			a.findViewById(R.id.iv_search).performClick();
			View search = popup();
			search.findViewById(chips[t]).performClick();
			((EditText) search.findViewById(R.id.et_search_content)).setText(typed[t]);
			search.findViewById(R.id.btn_search).performClick();
			waitUntil(() -> list.getAdapter().getCount() == 1 && found[t].equals(texts(list, R.id.tv_title).get(0)));

			Intent detail = tap(list, 0);
			assertEquals(DetailPinZhongActivity.class.getName(), detail.getComponent().getClassName());
			assertEquals(ids[t], detail.getIntExtra("id", 0));
			assertEquals(modules[t], detail.getStringExtra("module"));
		}
	}
}
