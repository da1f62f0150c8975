/*
 * Opens the news list, waits for its three rows, checks their category labels in order, then taps
 * the second row and checks that it opens DetailNewsActivity with that item's id, 852.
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
public class NewsListTest extends ListTestBase {

	@Test
	public void listShowsCategoriesAndTapOpensDetail() {
		NewsActivity a = Robolectric.buildActivity(NewsActivity.class, new Intent()).setup().get();
		ListView list = a.findViewById(R.id.lv_news);
		// The rows arrive after setup returns, so the count is polled rather than read at once.
		waitUntil(() -> list.getAdapter().getCount() == 3);
		assertEquals(Arrays.asList("[工作动态]", "[通知公告]", "[媒体报道]"), texts(list, R.id.tv_category));
		Intent detail = tap(list, 1);
		assertEquals(DetailNewsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(852, detail.getIntExtra("id", 0));
	}
}
