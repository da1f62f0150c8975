/*
 * Checks the personal-info screen against the test server from end to end. One test edits text
 * fields, picks sex and area through chains of list screens opened for a result, submits, and
 * reopens the screen to see every value fetched again. The other test feeds a gallery image back
 * to the screen and checks the upload. The helpers pick and passBack do the work of the user
 * tapping a list row and of Android returning that result to the screen that asked for it.
 */
package com.prirelio.njy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.prirelio.njy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * The NATIVE graphics mode makes Bitmap.compress in the gallery test write real PNG bytes, which
 * the app then has to decode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends AccountTestBase {

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Taps a row of the list screen that the activity opened for a result. */
	private static <T extends Activity> T pick(Activity from, int requestCode, Class<T> type, int row) {
		// The row screen is started with the exact intent its caller sent, so that passBack can
		// later match the request through getIntent().
		IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
		assertEquals(requestCode, started.requestCode);
		T list = start(type, started.intent);
		ListView lv = list.findViewById(R.id.lv_data);
		lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
		return list;
	}

	private static void passBack(Activity to, Activity from) {
		// Robolectric finds the pending request by this intent, so from must have been started
		// with the intent its caller recorded, as pick does.
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}

	@Test
	public void editedFieldsSexAndAreaAreSubmittedAndFetchedAgain() throws Exception {
		int id = register(newPhone(), "pw");
		// Name and area are set on the server first, so the screen must show them before anything
		// is edited; the name is never edited on screen and must survive the submit.
		post("user/modifyInfo", "id", "" + id, "xingm", "王五", "sheng", "四川省", "dis", "成都市", "xians", "青羊区");
		prefs().edit().putInt("user_id", id).putString("user", "old").commit();
		MyInfoActivity info = start(MyInfoActivity.class, null);
		waitUntil(() -> text(info, R.id.tv_name).equals("王五"));
		assertEquals("四川省-成都市-青羊区", text(info, R.id.tv_area));

		click(info, R.id.tv_sex);
		passBack(info, pick(info, 1002, SexActivity.class, 1));
		assertEquals("女", text(info, R.id.tv_sex));

		click(info, R.id.tv_area);
		Activity province = pick(info, 1003, ProvinceActivity.class, 1);
		Activity city = pick(province, 1003, CityActivity.class, 1);
		// Results travel innermost first: the area choice reaches the city screen, which then
		// passes its own result to the province screen and on to info; with rows 1, 1 and 2 the
		// area reads 山东省-青岛市-黄岛区.
		passBack(city, pick(city, 1003, AreaActivity.class, 2));
		passBack(province, city);
		passBack(info, province);
		assertEquals("山东省-青岛市-黄岛区", text(info, R.id.tv_area));

		type(info, R.id.tv_nickname, "小麦");
		type(info, R.id.tv_weixin, "wx_1");
		type(info, R.id.tv_mailcode, "266000");
		click(info, R.id.tv_submit);
		waitUntil(info::isFinishing);
		assertEquals("个人信息修改成功", toast());
		// The submit also writes the nickname into the "user" preference, replacing the "old"
		// value set above.
		assertEquals("小麦", prefs().getString("user", null));

		MyInfoActivity again = start(MyInfoActivity.class, null);
		waitUntil(() -> text(again, R.id.tv_nickname).equals("小麦"));
		assertEquals("王五|女|wx_1|山东省-青岛市-黄岛区|266000", text(again, R.id.tv_name) + "|" + text(again, R.id.tv_sex)
				+ "|" + text(again, R.id.tv_weixin) + "|" + text(again, R.id.tv_area) + "|" + text(again, R.id.tv_mailcode));
	}

	@Test
	public void galleryPhotoIsSavedAsJpegAndUploaded() throws Exception {
		int id = register(newPhone(), "pw");
		prefs().edit().putInt("user_id", id).commit();
		MyInfoActivity info = start(MyInfoActivity.class, null);
		click(info, R.id.iv_photo);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.tv_choose_photo).performClick();
		IntentForResult gallery = shadowOf(info).getNextStartedActivityForResult();
		assertEquals(1004, gallery.requestCode);
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());

		Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		picture.compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri uri = Uri.parse("content://media/external/images/media/42");
		shadowOf(info.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
		shadowOf(info).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(uri));

		waitUntil(() -> prefs().getString("photo", "").startsWith(server.baseUrl() + "/upload/"));
		// the stand-in names an upload after the image type its bytes show
		assertTrue(prefs().getString("photo", "").endsWith(".jpg"));
		assertEquals(prefs().getString("photo", ""), post("user/getInfo", "id", "" + id).get("tup").getAsString());
		assertEquals(1, info.getFilesDir().list((dir, name) -> name.endsWith(".jpg")).length);
	}
}
