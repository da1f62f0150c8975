/*
 * Checks the like, favorite and share buttons of detail screens against StubServer. logIn
 * registers a new user through the app's HttpHelper and writes its id into the "njy" preferences,
 * and the logged-in favorite test relies on that. The share test swaps the WeChatShare singleton
 * for a recording subclass that still calls the object it replaced, then restores the singleton
 * afterwards.
 */
package com.prirelio.njy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.prirelio.njy.R;
import com.prirelio.njy.model.UserProfileResponse;
import com.prirelio.njy.net.HttpHelper;
import com.prirelio.njy.net.ResponseListener;
import com.prirelio.njy.util.Md5;
import com.prirelio.njy.util.WeChatShare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class DetailActionsTest extends DetailTestBase {

	private static PopupWindow popup() {
		// Robolectric records the popup windows shown in the application, so the share sheet is
		// found without a reference from the screen.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Registers a fresh user on the stand-in and stores its id as LoginResultCallback does. */
	private static void logIn() {
		String[] answer = new String[1];
		Map<String, String> params = new HashMap<String, String>();
		// The username is "139" followed by the clock modulo 10^8 padded to eight digits, so each
		// call asks for a new eleven-character name.
		params.put("username", String.format("139%08d", System.nanoTime() % 100000000L));
		params.put("password", Md5.hash("secret1"));
		HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile//user/register", new ResponseListener() {
			public void onSuccess(String json) {
				answer[0] = json;
			}

			// A failed request leaves answer[0] null, so waitUntil fails after its ten seconds.
			public void onFailure(Request request, IOException e) {
			}
		}, params);
		waitUntil(() -> answer[0] != null);
		int id = new Gson().fromJson(answer[0], UserProfileResponse.class).getBody().id;
		// commit writes at once, so the screens opened next already see the user id.
		RuntimeEnvironment.getApplication().getSharedPreferences("njy", Context.MODE_PRIVATE).edit()
				.putInt("user_id", id).commit();
	}

	@Test
	public void likeSendsZanAndShowsTheNewCount() {
		DetailZhuanLiActivity patent = open(DetailZhuanLiActivity.class, "id", 202, "dal", "02生物技术",
				"xiaol", "微生物", "tongyfl", "生物技术-微生物");
		waitUntil(() -> patent.item != null);
		// Computed from the loaded count before the click: a count of 4 must turn into "(5)".
		String expected = "(" + (patent.item.zanCount + 1) + ")";
		patent.findViewById(R.id.ll_zan).performClick();
		waitUntil(() -> expected.equals(text(patent, R.id.tv_zan_count)));
	}

	@Test
	public void favoriteWithNobodyLoggedInOnlyToasts() {
		DetailNewsActivity news = open(DetailNewsActivity.class, "id", 853);
		waitUntil(() -> news.article != null);
		news.findViewById(R.id.ll_favorite).performClick();
		// settle leaves time for any request the click might have sent.
		settle();
		// the stand-in would answer a request with a second toast
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(news.getString(R.string.not_login), ShadowToast.getTextOfLatestToast());
		assertEquals(news.getString(R.string.favorite), text(news, R.id.tv_favorite));
	}

	@Test
	public void favoriteWhenLoggedInMarksTheItemAndListsIt() {
		logIn();
		DetailJiShuActivity tech = open(DetailJiShuActivity.class, "id", 603, "dal", "02养殖技术", "xiaol", "水产",
				"tongyfl", "养殖技术-水产");
		waitUntil(() -> tech.jiShu != null);
		// The freshly registered user has no favorites yet, so the label starts as the plain
		// favorite text.
		assertEquals(tech.getString(R.string.favorite), text(tech, R.id.tv_favorite));
		tech.findViewById(R.id.ll_favorite).performClick();
		waitUntil(() -> tech.getString(R.string.favorite_done).equals(text(tech, R.id.tv_favorite)));
		ImageView icon = tech.findViewById(R.id.iv_favorite);
		assertEquals(R.drawable.detail_favorite_s, shadowOf(icon.getDrawable()).getCreatedFromResId());

		FavoriteActivity favorites = open(FavoriteActivity.class);
		// FavoriteActivity lists the stored user's favorites, so the one just added is its only
		// entry, with module "js".
		waitUntil(() -> favorites.favoriteItems.size() == 1);
		assertEquals(603, favorites.favoriteItems.get(0).id.intValue());
		assertEquals("js", favorites.favoriteItems.get(0).module);
	}

	@Test
	public void shareAsksForTheAddressAndHandsItToWeChat() {
		List<Object[]> shared = new ArrayList<Object[]>();
		// Starts as true, so the final assertFalse proves that the wrapped shareWebpage ran and
		// returned false.
		boolean[] sent = {true};
		// Cleared first so that getInstance does not return an object left behind by another test.
		WeChatShare.instance = null;
		WeChatShare real = WeChatShare.getInstance(RuntimeEnvironment.getApplication());
		WeChatShare.instance = new WeChatShare() {
			@Override
			public boolean shareWebpage(String url, String title, Bitmap thumb, String description, int scene) {
				shared.add(new Object[] {url, title, thumb, description, scene});
				sent[0] = real.shareWebpage(url, title, thumb, description, scene);
				return sent[0];
			}
		};
		try {
			DetailChengGuoActivity award = open(DetailChengGuoActivity.class, "id", 102, "dal", "02园艺栽培",
					"xiaol", "茶叶", "tongyfl", "园艺栽培-茶叶");
			waitUntil(() -> award.chengGuo != null);
			// Friends, moments, then cancel; each pass opens the sheet again and waits for it to
			// close.
			int[] buttons = {R.id.tv_haoyou, R.id.tv_pengyouquan, R.id.tv_cancel};
			for (int i = 0; i < buttons.length; i++) {
				award.findViewById(R.id.ll_share).performClick();
				PopupWindow popup = popup();
				assertTrue(popup.isShowing());
				popup.getContentView().findViewById(buttons[i]).performClick();
				waitUntil(() -> !popup.isShowing());
			}
			// Cancel sends nothing, so only two calls are recorded: scene 0 from the first button
			// and scene 1 from the second.
			assertEquals(2, shared.size());
			for (int scene = 0; scene < 2; scene++) {
				Object[] call = shared.get(scene);
				assertEquals(server.baseUrl() + "/share/cg/102", call[0]);
				assertEquals("名优绿茶机采机制关键技术研究与示范", call[1]);
				assertEquals(100, ((Bitmap) call[2]).getWidth());
				assertEquals(100, ((Bitmap) call[2]).getHeight());
				assertEquals("陈春华", call[3]);
				assertEquals(scene, call[4]);
			}
			// WeChat is not installed here: the SDK refuses the request
			assertFalse(sent[0]);
		} finally {
			// Resets the singleton so the recording subclass does not reach later tests.
			WeChatShare.instance = null;
		}
	}
}
