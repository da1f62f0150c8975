/*
 * Runs the app from the splash screen. SplashActivity saves two ad images under the "ad" folder
 * and stores the ad list, then MainActivity's home fragment shows the module grid, the recommended
 * varieties and a banner that turns from one ad to the next. The second test deletes one image and
 * feeds the splash callback an answer without a list, to show that the banner keeps only the ads
 * it has both an image and data for.
 */
package com.prirelio.njy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.prirelio.njy.R;
import com.prirelio.njy.StubTestBase;
import com.prirelio.njy.model.VarietyItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends StubTestBase {

	/** The splash saves the ads, then opens MainActivity. */
	private static ActivityController<MainActivity> startApp() {
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		File adDir = new File(splash.get().getFilesDir(), "ad");
		// Two files in the ad folder mean that both images are saved.
		waitUntil(() -> adDir.list() != null && adDir.list().length == 2);
		// Moves the main-looper clock 5 s on, so the splash's delayed start of MainActivity runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Intent next = shadowOf(splash.get()).getNextStartedActivity();
		splash.destroy();
		return Robolectric.buildActivity(MainActivity.class, next).setup();
	}

	private static Intent started(MainActivity main) {
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void gridVarietiesAndBanner() {
		ActivityController<MainActivity> controller = startApp();
		MainActivity main = controller.get();
		GridView grid = main.findViewById(R.id.gv_module);
		// The grid's eight cells open these screens, in this order.
		Class<?>[] screens = {ChengGuoActivity.class, ZhiShiChanQuanActivity.class, PinZhongActivity.class,
				JiShuActivity.class, KJXDActivity.class, TePaiYuanActivity.class, JiaoYiActivity.class,
				NewsActivity.class};
		for (int i = 0; i < 8; i++) {
			grid.performItemClick(grid.getChildAt(i), i, i);
			assertEquals(screens[i].getName(), started(main).getComponent().getClassName());
		}

		ListView varieties = main.findViewById(R.id.lv_recommend);
		waitUntil(() -> varieties.getAdapter().getCount() == 2);
		VarietyItem first = (VarietyItem) varieties.getAdapter().getItem(0);
		// The tapped variety opens DetailPinZhongActivity with its id and module "pz_yc".
		varieties.performItemClick(null, 0, 0);
		Intent detail = started(main);
		assertEquals(DetailPinZhongActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(first.id, (Integer) detail.getIntExtra("id", 0));
		assertEquals("pz_yc", detail.getStringExtra("module"));
		main.findViewById(R.id.ll_change).performClick();
		// ll_change loads another batch, which shows when the first row's id changes.
		waitUntil(() -> !((VarietyItem) varieties.getAdapter().getItem(0)).id.equals(first.id));

		Fragment0 home = (Fragment0) main.getSupportFragmentManager().findFragmentById(R.id.id_content);
		assertEquals(2, home.imageDrawables.size());
		// The banner starts on the first image, together with the first ad's link.
		assertSame(home.imageDrawables.get(0), home.currentImage.getBackground());
		assertEquals(server.baseUrl() + "/ad/1", home.currentLink);
		home.currentImage.performClick();
		// A banner click starts an activity whose "url" extra is the current link.
		String url = started(main).getStringExtra("url");
		assertEquals(home.currentLink, url);
		// Three seconds of looper time move the banner on to the second ad.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertSame(home.imageDrawables.get(1), home.currentImage.getBackground());
		assertEquals(server.baseUrl() + "/ad/2", home.currentLink);
		assertNotEquals(url, home.currentLink);

		// The link from the banner click is handed to AdvertActivity, which loads it into its
		// WebView.
		ActivityController<AdvertActivity> advert = Robolectric.buildActivity(AdvertActivity.class,
				new Intent(main, AdvertActivity.class).putExtra("url", url)).setup();
		WebView web = advert.get().findViewById(R.id.wv_ad);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		advert.destroy();
		controller.destroy();
	}

	@Test
	public void bannerKeepsOnlyTheAdsItCanShow() {
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		File adDir = new File(splash.get().getFilesDir(), "ad");
		// Also waits for the "advert" preference, so the ad list is stored before MainActivity
		// reads it.
		waitUntil(() -> adDir.list() != null && adDir.list().length == 2
				&& splash.get().getSharedPreferences("njy", 0).contains("advert"));
		// With ad1.png gone, the first ad is dropped and only the second one reaches the banner.
		new File(adDir, "ad1.png").delete();
		Fragment0 home = (Fragment0) Robolectric.buildActivity(MainActivity.class).setup().get()
				.getSupportFragmentManager().findFragmentById(R.id.id_content);
		assertEquals(1, home.imageDrawables.size());
		assertEquals(server.baseUrl() + "/ad/2", home.bannerItems.get(0).lianj);

		// a success with no list saves no ads
		new SplashAdCallback(splash.get()).onSuccess("{\"status\":200,\"msg\":\"OK\"}");
		assertEquals(0, splash.get().ads.size());
		// A new home screen reads what was saved last and shows no banner items after the answer
		// without a list.
		home = (Fragment0) Robolectric.buildActivity(MainActivity.class).setup().get()
				.getSupportFragmentManager().findFragmentById(R.id.id_content);
		assertEquals(0, home.bannerItems.size());
		splash.destroy();
	}
}
