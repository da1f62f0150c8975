/*
 * Runs the three tabs of ZhiShiChanQuanActivity along one path: wait for the tab's three rows and
 * its cache, filter down to one row, and search down to one row with the fourth keyword chip. It
 * then taps that row and checks the detail intent. The arrays are indexed by tab in the order
 * zhuanli, ruanzhu, biaozhun. A change to one tab's data therefore means editing the same index in
 * each array.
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
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ZhiShiChanQuanListTest extends ListTestBase {

	@Test
	public void eachTabListsFiltersSearchesAndOpensItsDetail() {
		ZhiShiChanQuanActivity a = Robolectric.buildActivity(ZhiShiChanQuanActivity.class, new Intent()).setup().get();
		int[] tabs = {R.id.tv_zhuanli, R.id.tv_ruanzhu, R.id.tv_biaozhun};
		int[] lists = {R.id.lv_zhuanli, R.id.lv_ruanzhu, R.id.lv_biaozhun};
		// Each tab keeps its own cache field, and the wait covers it before the filter popup is
		// opened.
		BooleanSupplier[] cached = {() -> a.zhuanliCache != null, () -> a.ruanzhuCache != null,
				() -> a.biaozhunCache != null};
		String[][] names = {{"农业机械", "生物技术", "食品加工"}, {"农业信息化", "管理系统"}, {"生产技术规程", "产品质量"}};
		// One {name row, key row} pair per tab; {1, 0} on the ruanzhu tab picks 管理系统 and then its
		// first key.
		int[][] filter = {{0, 0}, {1, 0}, {0, 1}};
		String[] filtered = {"一种水稻精量穴直播装置", "农产品质量安全追溯管理平台 V2.0", "油菜机械化生产技术规程"};
		int[] chips = {R.array.keywords_zhuanli, R.array.keywords_ruanzhu, R.array.keywords_biaozhun};
		String[] typed = {"孙悦", "何倩", "陈春华"};
		String[] found = {"一种降解秸秆纤维素的复合菌剂及其制备方法", "县域耕地质量大数据分析软件 V1.0", "绿色食品 茶叶加工良好规范"};
		Class<?>[] details = {DetailZhuanLiActivity.class, DetailRuanZhuActivity.class, DetailBiaoZhunActivity.class};
		int[] ids = {202, 303, 402};
		for (int i = 0; i < 3; i++) {
			// Captured by the lambdas below, so it has to be effectively final.
			int t = i;
			a.findViewById(tabs[t]).performClick();
			ListView list = a.findViewById(lists[t]);
			assertEquals(View.VISIBLE, list.getVisibility());
			waitUntil(() -> list.getAdapter().getCount() == 3 && cached[t].getAsBoolean());

			a.findViewById(R.id.iv_filter).performClick();
			ListView nameList = popup().findViewById(R.id.lv_filter_name);
			assertEquals(Arrays.asList(names[t]), texts(nameList, R.id.tv_name));
			nameList.performItemClick(null, filter[t][0], filter[t][0]);
			((ListView) popup().findViewById(R.id.lv_filter_key)).performItemClick(null, filter[t][1], filter[t][1]);
			waitUntil(() -> list.getAdapter().getCount() == 1);
			assertEquals(filtered[t], texts(list, R.id.tv_title).get(0));

			a.findViewById(R.id.iv_search).performClick();
			View search = popup();
			TextView chip4 = search.findViewById(R.id.tv_keyword_4);
			// The chip's label is the fourth entry of the tab's keyword array, so the popup takes
			// its chip texts from that tab's own array.
			assertEquals(a.getResources().getStringArray(chips[t])[3], chip4.getText().toString());
			chip4.performClick();
			((EditText) search.findViewById(R.id.et_search_content)).setText(typed[t]);
			search.findViewById(R.id.btn_search).performClick();
			waitUntil(() -> list.getAdapter().getCount() == 1 && found[t].equals(texts(list, R.id.tv_title).get(0)));

			Intent detail = tap(list, 0);
			assertEquals(details[t].getName(), detail.getComponent().getClassName());
			assertEquals(ids[t], detail.getIntExtra("id", 0));
		}
	}
}
