/*
 * Walks through the favorites screen. Without a stored user it asks LoginActivity for a result;
 * with a registered user that holds three favorites made directly on StubServer, it lists them,
 * opens one by a tap and one from the long-press menu, and removes one.
 */
package com.prirelio.njy.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prirelio.njy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FavoriteListTest extends AccountTestBase {

	private static void contextMenu(ListView list, int row, int item) {
		// Runs 100 ms of main-looper work first, so the row exists when getChildAt reads it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		list.getChildAt(row).performLongClick();
		// The long press shows the row's menu as an alert dialog, and the item at the given index
		// is clicked.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	@Test
	public void asksForLoginThenListsFavoritesOpensDetailsAndRemovesOne() throws Exception {
		IntentForResult toLogin = shadowOf(start(FavoriteActivity.class, null)).getNextStartedActivityForResult();
		assertOpens(LoginActivity.class, toLogin.intent);
		assertEquals(1001, toLogin.requestCode);
		int id = register(newPhone(), "pw");
		String user = String.valueOf(id);
		for (String item : new String[] { "cg:101", "pz:501", "xw:851" }) {
			String[] f = item.split(":");
			// Each "category:id" pair, for example cg:101, is sent as category cg and yuanbid 101.
			post("user/action/add", "userId", user, "category", f[0], "yuanbid", f[1], "xingwlx", "favorite");
		}
		prefs().edit().putInt("user_id", id).commit();
		FavoriteActivity favorites = start(FavoriteActivity.class, null);
		ListView list = favorites.findViewById(R.id.lv_data);
		waitUntil(() -> list.getAdapter().getCount() == 3);
		TextView title = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_title);
		// The xw item added last is listed first.
		assertEquals("全省农业科技服务春季行动启动", title.getText().toString());

		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent detail = next(favorites);
		assertOpens(DetailKJXDActivity.class, detail);
		assertEquals(851, detail.getIntExtra("id", 0));

		// Menu item 0 on the second row opens that row's item, here the pz one, with module "pz".
		contextMenu(list, 1, 0);
		detail = next(favorites);
		assertOpens(DetailPinZhongActivity.class, detail);
		assertEquals(501, detail.getIntExtra("id", 0));
		assertEquals("pz", detail.getStringExtra("module"));

		// Menu item 1 on the third row removes the cg item, which leaves the pz item at index 1.
		contextMenu(list, 2, 1);
		waitUntil(() -> list.getAdapter().getCount() == 2);
		assertEquals(501, (int) favorites.favoriteItems.get(1).id);
		JsonObject left = post("user/action/favorite", "userId", user);
		// The favorites come back as an array, so post returns the whole answer and data is read
		// from it.
		assertEquals(2, left.getAsJsonArray("data").size());
	}
}
