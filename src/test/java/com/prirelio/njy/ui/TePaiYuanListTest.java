/*
 * Checks both tabs of TePaiYuanActivity: the expert list that shows first and the team list behind
 * tv_td_tpy. Each tab loads after it appears, lists its rows by name in order, and opens its own
 * detail screen with the tapped item's id.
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
public class TePaiYuanListTest extends ListTestBase {

	@Test
	public void expertAndTeamTabsOpenTheirDetails() {
		TePaiYuanActivity a = Robolectric.buildActivity(TePaiYuanActivity.class, new Intent()).setup().get();
		ListView experts = a.findViewById(R.id.lv_kj_tpy);
		waitUntil(() -> experts.getAdapter().getCount() == 3);
		assertEquals(Arrays.asList("王立新", "陈春华", "李建军"), texts(experts, R.id.tv_name));
		Intent detail = tap(experts, 2);
		assertEquals(DetailTpyActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(903, detail.getIntExtra("id", 0));

		a.findViewById(R.id.tv_td_tpy).performClick();
		ListView teams = a.findViewById(R.id.lv_td_tpy);
		// The team tab loads its own list after the click; its rows share names with the first two
		// experts but open DetailTpyTdActivity, row 1 with id 952.
		waitUntil(() -> teams.getAdapter().getCount() == 2);
		assertEquals(Arrays.asList("王立新", "陈春华"), texts(teams, R.id.tv_name));
		detail = tap(teams, 1);
		assertEquals(DetailTpyTdActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(952, detail.getIntExtra("id", 0));
	}
}
