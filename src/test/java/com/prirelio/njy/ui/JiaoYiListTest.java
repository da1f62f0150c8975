/*
 * Checks that each of the trade screen's two tabs lists only its own kind of entry. It also checks
 * that tapping a tab's second row opens DetailJiaoYiActivity with that row's id. The tab, list,
 * title and id arrays are read in parallel by the loop counter.
 */
package com.prirelio.njy.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.prirelio.njy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class JiaoYiListTest extends ListTestBase {

	@Test
	public void bothTabsListTheirTypeAndOpenDetail() {
		JiaoYiActivity a = Robolectric.buildActivity(JiaoYiActivity.class, new Intent()).setup().get();
		int[] tabs = {R.id.tv_zhuanhua, R.id.tv_jiaoyi};
		int[] lists = {R.id.lv_zhuanhua, R.id.lv_jiaoyi};
		String[][] titles = {{"稻田生态种养技术成果转让", "秸秆还田腐熟菌剂专利许可"},
				{"求购：柑橘保鲜贮运技术", "出售：鲜食玉米新品种经营权"}};
		int[] ids = {702, 704};
		for (int i = 0; i < 2; i++) {
			// Clicking the tab comes first, so its list is showing and loading when it is looked
			// up and waited on.
			a.findViewById(tabs[i]).performClick();
			ListView list = a.findViewById(lists[i]);
			waitUntil(() -> list.getAdapter().getCount() == 2);
			assertEquals(Arrays.asList(titles[i]), texts(list, R.id.tv_title));
			// Position 1 is the second row, so ids holds each tab's second entry: 702 and 704.
			Intent detail = tap(list, 1);
			assertEquals(DetailJiaoYiActivity.class.getName(), detail.getComponent().getClassName());
			assertEquals(ids[i], detail.getIntExtra("id", 0));
		}
	}
}
