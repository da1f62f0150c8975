/*
 * Two launch tests built on StubTestBase's server. The first follows splash to MainActivity. Two
 * ad files must appear and be named in the stored advert list, and splash must start MainActivity
 * and finish. The home screen must then show the eight module names in order and a variety list
 * with a known name first. The second test checks that a download answered with an error status
 * reports failure and leaves no file.
 */
package com.prirelio.njy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.content.Context;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.prirelio.njy.net.HttpHelper;
import com.prirelio.njy.net.ResponseListener;
import com.prirelio.njy.ui.MainActivity;
import com.prirelio.njy.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends StubTestBase {

	@Test
	public void splashDownloadsAdsThenMainShowsModulesAndVarieties() {
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
		assertTrue(new File(splash.get().getCacheDir(), "ACache").isDirectory()); // AppContext's ACache
		File adDir = new File(splash.get().getFilesDir(), "ad");
		// Waits for two files in files/ad; the next check ties them to ad1.png and ad2.png in the
		// stored list.
		waitUntil(() -> adDir.list() != null && adDir.list().length == 2);
		String advert = splash.get().getSharedPreferences("njy", Context.MODE_PRIVATE).getString("advert", "");
		assertTrue(advert.contains("ad1.png") && advert.contains("ad2.png"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Intent next = shadowOf(splash.get()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.get().isFinishing());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		GridView grid = main.findViewById(R.id.gv_module);
		String[] names = main.getResources().getStringArray(R.array.module_main);
		assertEquals(8, grid.getAdapter().getCount());
		for (int i = 0; i < 8; i++) {
			// getView with a null convertView inflates a fresh row, so the text is checked without
			// the grid being laid out.
			TextView text = grid.getAdapter().getView(i, null, grid).findViewById(R.id.gv_item_text);
			assertEquals(names[i], text.getText().toString());
		}
		ListView varieties = main.findViewById(R.id.lv_recommend);
		waitUntil(() -> varieties.getAdapter().getCount() > 0);
		TextView first = varieties.getAdapter().getView(0, null, varieties).findViewById(R.id.tv_title);
		// The stand-in answers its next two varieties on each request.
		assertTrue(Arrays.asList("丰稻18号", "金玉甜6号", "油丰3号", "香禾占", "绿椒2号").contains(first.getText().toString()));
	}

	@Test
	public void aDownloadAnsweredWithAnErrorStatusFailsAndWritesNoFile() {
		File dir = RuntimeEnvironment.getApplication().getFilesDir();
		// A one-element array is used because the anonymous listener can only capture effectively
		// final locals but must still hand back its result.
		String[] result = new String[1];
		HttpHelper.downloadFile(server.baseUrl() + "/img/missing.png", dir.getAbsolutePath(), new ResponseListener() {
			public void onSuccess(String path) {
				result[0] = "success";
			}

			public void onFailure(Request request, IOException e) {
				result[0] = "failure";
			}
		});
		waitUntil(() -> result[0] != null);
		assertEquals("failure", result[0]);
		// No file named after the URL's last segment may remain, not even a partial one.
		assertFalse(new File(dir, "missing.png").exists());
	}
}
