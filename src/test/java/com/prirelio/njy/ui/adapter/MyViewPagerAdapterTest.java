/*
 * Checks that MyViewPagerAdapter wraps positions around its page list, and that adding an attached
 * page again leaves the other pages in the pager.
 */
package com.prirelio.njy.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyViewPagerAdapterTest {

	@Test
	public void positionsWrapAndAPageAddedAgainLeavesTheOthersAttached() {
		Context context = RuntimeEnvironment.getApplication();
		List<View> pages = Arrays.asList(new View(context), new View(context), new View(context));
		ViewPager pager = new ViewPager(context);
		MyViewPagerAdapter adapter = new MyViewPagerAdapter(pages);
		// With three pages, 7 % 3 = 1 and 4 % 3 = 1 give the second page, while 8 % 3 = 2 gives
		// the third.
		assertSame(pages.get(1), adapter.instantiateItem(pager, 7));
		adapter.instantiateItem(pager, 8);
		assertSame(pages.get(1), adapter.instantiateItem(pager, 4));
		// The second page was added twice, yet the pager holds two children and the third page is
		// still attached.
		assertEquals(2, pager.getChildCount());
		assertSame(pager, pages.get(2).getParent());
	}
}
