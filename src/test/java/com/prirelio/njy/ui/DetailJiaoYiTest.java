/*
 * Checks DetailJiaoYiActivity. For an item with trade records it shows the count, the first record
 * and a link that opens the full list, and for an item without records the count is zero and the
 * record rows are hidden.
 */
package com.prirelio.njy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.prirelio.njy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailJiaoYiTest extends DetailTestBase {

	@Test
	public void showsTheFirstTradeRecordAndMoreListsThemAll() {
		DetailJiaoYiActivity trade = open(DetailJiaoYiActivity.class, "id", 701);
		// Both conditions are awaited, so the record rows are filled in before they are read.
		waitUntil(() -> trade.jiaoYi != null && text(trade, R.id.tv_jyjl_content).length() > 0);
		assertEquals("稻田生态种养技术成果转让", text(trade, R.id.tv_detail_title));
		assertEquals("联系单位：江南省农业科学院水产研究所", text(trade, R.id.tv_dw));
		assertTrue(page(trade, R.id.wv_jianjie).endsWith("</div>"));
		// The count label puts two spaces before the bracketed number.
		assertEquals("交易行为  (2)", text(trade, R.id.tv_jyjl_count));
		assertEquals("稻虾共作技术转让", text(trade, R.id.tv_jyjl_content));
		assertEquals("2023-11-20", text(trade, R.id.tv_jyjl_time));
		assertEquals("青山县绿源农业合作社", text(trade, R.id.tv_jyjl_dw));

		trade.findViewById(R.id.tv_jyjl_more).performClick();
		Intent more = shadowOf(trade).getNextStartedActivity();
		assertEquals(DetailJiaoYiXingWeiActivity.class.getName(), more.getComponent().getClassName());
		DetailJiaoYiXingWeiActivity records = Robolectric.buildActivity(DetailJiaoYiXingWeiActivity.class, more)
				.setup().get();
		assertEquals("交易行为", text(records, R.id.tv_title));
		ListView list = records.findViewById(R.id.lv_data);
		// Read right after setup with no waiting, so the record list is present without any
		// further answer.
		assertEquals(2, list.getAdapter().getCount());
		// Builds the second row straight from the adapter, without laying out the ListView.
		View second = list.getAdapter().getView(1, null, list);
		assertEquals("稻鱼共生技术许可", text(second, R.id.tv_title));
		assertEquals("2023-06-08", text(second, R.id.tv_time));
		assertEquals("石门镇家庭农场联合会", text(second, R.id.tv_dw));
	}

	@Test
	public void withoutRecordsTheCountIsZeroAndMoreIsHidden() {
		DetailJiaoYiActivity trade = open(DetailJiaoYiActivity.class, "id", 702);
		// Waits on the count label alone, since with no records there is no record text to wait
		// for.
		waitUntil(() -> text(trade, R.id.tv_jyjl_count).length() > 0);
		assertEquals("交易行为  (0)", text(trade, R.id.tv_jyjl_count));
		assertEquals(View.GONE, trade.findViewById(R.id.tv_jyjl_more).getVisibility());
		assertEquals(View.GONE, trade.findViewById(R.id.ll_jyjl_time).getVisibility());
	}
}
