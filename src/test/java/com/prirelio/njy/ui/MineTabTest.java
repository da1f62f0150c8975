/*
 * Checks the fourth tab for a user who is already logged in. It shows the stored name and loads
 * the stored photo URL through Universal Image Loader. Its entries open their screens, and exit
 * clears the stored user and opens login with from "exit". mineTab writes the preferences before
 * MainActivity starts, so the tab reads them on its first display.
 */
package com.prirelio.njy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prirelio.njy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest extends AccountTestBase {

	private static MainActivity mineTab(String photo) {
		// A stored user_id makes the tab-3 click show the page directly instead of starting login,
		// and privacy_show keeps the dialog away.
		prefs().edit().putInt("privacy_show", 1).putInt("user_id", 7).putString("user", "种田人")
				.putString("photo", photo).commit();
		MainActivity main = start(MainActivity.class, null);
		click(main, R.id.id_tab_3);
		waitUntil(() -> main.findViewById(R.id.tv_username) != null);
		return main;
	}

	@Test
	public void showsStoredUserAndPhotoAndOpensItsEntries() {
		// A fresh query string makes the URL new on every run, so the memory cache holds no
		// earlier copy of the image.
		String photo = server.baseUrl() + "/img/expert.png?u=" + newPhone();
		MainActivity main = mineTab(photo);
		assertEquals("种田人", ((TextView) main.findViewById(R.id.tv_username)).getText().toString());
		ImageView view = main.findViewById(R.id.iv_photo);
		MemoryCache cache = ImageLoader.getInstance().getMemoryCache();
		// Cache keys start with the URL followed by "_". The wait ends only when the view shows
		// that exact cached bitmap.
		waitUntil(() -> cache.keys().stream().anyMatch(k -> k.startsWith(photo + "_")
				&& view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap() == cache.get(k)));

		int[] entries = { R.id.ll_profile, R.id.ll_favorite, R.id.ll_function, R.id.ll_help, R.id.ll_about };
		Class<?>[] screens = { MyInfoActivity.class, FavoriteActivity.class, IntroduceActivity.class,
				HelpActivity.class, AboutActivity.class };
		for (int i = 0; i < entries.length; i++) {
			click(main, entries[i]);
			assertOpens(screens[i], next(main));
		}
	}

	@Test
	public void exitForgetsUserAndLoginBackOpensMain() {
		MainActivity main = mineTab("");
		click(main, R.id.tv_exit);
		// Exit removes all three keys instead of blanking them.
		assertFalse(prefs().contains("user_id") || prefs().contains("user") || prefs().contains("photo"));
		Intent toLogin = next(main);
		assertOpens(LoginActivity.class, toLogin);
		assertEquals("exit", toLogin.getStringExtra("from"));
		LoginActivity login = start(LoginActivity.class, toLogin);
		click(login, R.id.iv_back);
		// Back on a login screen opened with from "exit" starts MainActivity.
		assertOpens(MainActivity.class, next(login));
	}
}
