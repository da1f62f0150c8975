/*
 * Cycles a fixed list of page views endlessly in a ViewPager: it reports a huge page count and
 * maps each position back onto the list by remainder.
 */
package com.prirelio.njy.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.List;

public class MyViewPagerAdapter extends PagerAdapter {
	private List<View> pages;

	public MyViewPagerAdapter(List<View> pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		// Pages stay attached; instantiateItem detaches and reuses them
	}

	@Override
	public Object instantiateItem(View container, int position) {
		// With 3 pages, position 7 maps to index 7 % 3 = 1.
		int index = position % pages.size();
		ViewParent vp = pages.get(index).getParent();

		// A view may have only one parent, so it is detached from its current one before being
		// re-added at index 0.
		if (vp != null) {
			ViewGroup parent = (ViewGroup) vp;
			parent.removeView(pages.get(index));
		}
		((ViewPager) container).addView(pages.get(index), 0);
		return pages.get(index);
	}

}
