/*
 * Checks how DetailChengGuoActivity binds its item. Each test loads one item, then edits fields of
 * chengGuo in place and calls bindData again to see how dates, stars, the picture, page views,
 * likes and favorites come out.
 */
package com.prirelio.njy.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirelio.njy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of the detail screens, fed with items of the test's own through DetailChengGuoActivity. */
@RunWith(RobolectricTestRunner.class)
public class DetailRulesTest extends DetailTestBase {

	private static DetailChengGuoActivity loaded() {
		DetailChengGuoActivity award = open(DetailChengGuoActivity.class, "id", 101, "dal", "01作物育种",
				"xiaol", "水稻", "tongyfl", "作物育种-水稻");
		waitUntil(() -> award.chengGuo != null);
		// settle lets any later answers land first, so none of them rebinds the screen over the
		// test's edits.
		settle();
		return award;
	}

	private static int drawable(DetailChengGuoActivity award, int id) {
		// Compares the resource id the drawable was made from, which Robolectric's shadow records.
		return shadowOf(((ImageView) award.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static int visibility(DetailChengGuoActivity award, int id) {
		return award.findViewById(id).getVisibility();
	}

	@Test
	public void datesAreCutToTheDay() {
		DetailChengGuoActivity award = loaded();
		assertEquals("2024-03-18", text(award, R.id.tv_time));
		// A date with a time is cut to its first ten characters; text in any other form is shown
		// unchanged.
		award.chengGuo.fabrq = "2019-12-31 23:59:59";
		award.bindData();
		assertEquals("2019-12-31", text(award, R.id.tv_time));
		award.chengGuo.fabrq = "2019年12月";
		award.bindData();
		assertEquals("2019年12月", text(award, R.id.tv_time));
	}

	@Test
	public void starsComeFromTuijdWithThreeForAMissingOrOddValue() {
		DetailChengGuoActivity award = loaded();
		// Values 1, 2, 4 and 5 give the star image with the same number; null, 0 and 9 all fall
		// back to star3.
		Integer[] tuijd = {1, 2, 4, 5, null, 0, 9};
		int[] stars = {R.drawable.star1, R.drawable.star2, R.drawable.star4, R.drawable.star5, R.drawable.star3,
				R.drawable.star3, R.drawable.star3};
		for (int i = 0; i < tuijd.length; i++) {
			award.chengGuo.tuijd = tuijd[i];
			award.bindData();
			assertEquals("tuijd " + tuijd[i], stars[i], drawable(award, R.id.iv_tuijiandu));
		}
	}

	@Test
	public void pictureNeedsAnImageAndPageViewsNeedAPositiveCount() {
		DetailChengGuoActivity award = loaded();
		// The extension check ignores case: ".JPEG" counts as an image, while ".gif" does not.
		award.chengGuo.tup = "http://example.invalid/a.JPEG";
		award.bindData();
		assertEquals(View.VISIBLE, visibility(award, R.id.iv_tup));
		award.chengGuo.tup = "http://example.invalid/a.gif";
		award.bindData();
		assertEquals(View.GONE, visibility(award, R.id.iv_tup));
		// Made visible by hand, so the next assert proves that bindData hides the view for an
		// empty value rather than the view staying hidden from the step before.
		award.findViewById(R.id.iv_tup).setVisibility(View.VISIBLE);
		award.chengGuo.tup = "";
		award.bindData();
		assertEquals(View.GONE, visibility(award, R.id.iv_tup));

		TextView pageViews = award.findViewById(R.id.tv_pageview);
		// The text is cleared first: a count of zero or null leaves it untouched, while 7 writes
		// the sentence with 7 in it.
		pageViews.setText("");
		award.chengGuo.pageView = 0;
		award.bindData();
		award.chengGuo.pageView = null;
		award.bindData();
		assertEquals("", pageViews.getText().toString());
		award.chengGuo.pageView = 7;
		award.bindData();
		assertEquals("已浏览 7 次", pageViews.getText().toString());
	}

	@Test
	public void likeAndFavoriteViewsFollowTheCounts() {
		DetailChengGuoActivity award = loaded();
		// A positive like count hides tv_zan and shows the count in brackets; a favorite count of
		// 1 marks the item as favorited with the filled icon.
		award.chengGuo.zanCount = 12;
		award.chengGuo.favoriteCount = 1;
		award.bindData();
		assertEquals(View.GONE, visibility(award, R.id.tv_zan));
		assertEquals(View.VISIBLE, visibility(award, R.id.tv_zan_count));
		assertEquals("(12)", text(award, R.id.tv_zan_count));
		assertEquals("已收藏", text(award, R.id.tv_favorite));
		assertEquals(R.drawable.detail_favorite_s, drawable(award, R.id.iv_favorite));

		// With both counts at zero, tv_zan comes back and the favorite view shows its unmarked
		// text and icon.
		award.chengGuo.zanCount = 0;
		award.chengGuo.favoriteCount = 0;
		award.bindData();
		assertEquals(View.VISIBLE, visibility(award, R.id.tv_zan));
		assertEquals(View.GONE, visibility(award, R.id.tv_zan_count));
		assertEquals("收藏", text(award, R.id.tv_favorite));
		assertEquals(R.drawable.detail_favorite, drawable(award, R.id.iv_favorite));
	}
}
