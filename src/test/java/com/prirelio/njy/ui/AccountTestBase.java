/*
 * Helpers for tests that act as a signed-up user: post and register call StubServer synchronously
 * over OkHttp to create accounts and data, prefs holds the user id that the screens read, and the
 * view helpers type, click and read toasts on screens built with start. Nothing here waits for a
 * request the app sends itself, so callers pair a click with waitUntil or settle.
 */
package com.prirelio.njy.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prirelio.njy.R;
import com.prirelio.njy.StubTestBase;
import com.prirelio.njy.util.Md5;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Accounts made on the stand-in as the app makes them, and the steps the account tests share. */
abstract class AccountTestBase extends StubTestBase {
	/**
	 * Seeded from the clock so that separate runs start at different numbers; each newPhone call
	 * raises it by one.
	 */
	private static int seq = (int) (System.nanoTime() % 10000000);

	static String newPhone() {
		// Pads seq to nine digits after "15", eleven characters in all; for example seq 41 becomes
		// 42 and gives "15" followed by "000000042".
		return "15" + String.format("%09d", ++seq);
	}

	/** POSTs a form to the stand-in as HttpHelper does; answers the data object, else the answer. */
	static JsonObject post(String path, String... pairs) throws IOException {
		FormBody.Builder form = new FormBody.Builder();
		// Pairs alternate name and value, so the array must have an even length.
		for (int i = 0; i < pairs.length; i += 2) {
			form.add(pairs[i], pairs[i + 1]);
		}
		Request request = new Request.Builder().url(server.baseUrl() + "/njy/mobile//" + path).post(form.build()).build();
		try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
			JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
			// An answer whose data is an array, such as the one from user/action/favorite, comes
			// back whole.
			return answer.has("data") && answer.get("data").isJsonObject() ? answer.getAsJsonObject("data") : answer;
		}
	}

	static int register(String phone, String password) throws IOException {
		// The password is sent as its Md5 hash, and the id is read from the data object.
		return post("user/register", "username", phone, "password", Md5.hash(password)).get("id").getAsInt();
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("njy", 0);
	}

	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/**
	 * Only clicks; the login answer arrives later on the main looper.
	 */
	static void logIn(LoginActivity login, String phone, String password) {
		type(login, R.id.et_username, phone);
		type(login, R.id.et_password, password);
		click(login, R.id.btn_login);
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Reads the latest toast right after the click, so it reports only a toast shown during the
	 * click itself, or else an earlier one.
	 */
	static String clickToast(Activity activity, int id) {
		click(activity, id);
		return toast();
	}

	static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static void assertOpens(Class<?> type, Intent intent) {
		Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
	}

	static Intent next(Activity activity) {
		return Shadows.shadowOf(activity).getNextStartedActivity();
	}

	/** Gives a request that should not have been sent the time to come back. */
	static void settle() throws InterruptedException {
		// Sleeps 20 ms and then idles the main looper, 25 times, for about 500 ms in all.
		for (int i = 0; i < 25; i++) {
			Thread.sleep(20);
			Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		}
	}
}
