/*
 * Drives login from MainActivity's fourth tab through the login screen, using accounts registered
 * first. A successful login stores the user id, a masked nickname and an empty photo in
 * preferences, and finishes with result code 1. MainActivity shows the stored name once that
 * result is delivered. Empty fields are refused with a toast before anything is sent, and a wrong
 * password shows a toast and stores nothing.
 */
package com.prirelio.njy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.prirelio.njy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountTestBase {

	@Test
	public void loginFromTab3StoresUserAndMainShowsTab3() throws Exception {
		String phone = newPhone();
		int id = register(phone, "pw-tab3");
		// Marking the privacy notice as agreed keeps its dialog from appearing when MainActivity
		// starts.
		prefs().edit().putInt("privacy_show", 1).commit();
		MainActivity main = start(MainActivity.class, null);
		click(main, R.id.id_tab_3);
		Intent toLogin = next(main);
		assertOpens(LoginActivity.class, toLogin);
		assertEquals("tab3", toLogin.getStringExtra("from"));

		LoginActivity login = start(LoginActivity.class, toLogin);
		logIn(login, phone, "pw-tab3");
		waitUntil(login::isFinishing);
		assertEquals(id, prefs().getInt("user_id", 0));
		// The nickname keeps the first three characters, puts four stars in place of characters 3
		// to 6, and keeps the rest. For example, 13812345678 becomes 138****5678.
		String nick = phone.substring(0, 3) + "****" + phone.substring(7);
		assertEquals(nick, prefs().getString("user", null));
		assertEquals("", prefs().getString("photo", null));
		assertEquals(1, shadowOf(login).getResultCode());

		// The two activities were started separately, so the login result is handed to
		// MainActivity by hand. The looper is then idled so the tab can update.
		shadowOf(main).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		TextView name = main.findViewById(R.id.tv_username);
		assertTrue(name.isShown());
		assertEquals(nick, name.getText().toString());
	}

	@Test
	public void emptyFieldsSendNothingAndWrongPasswordStoresNothing() throws Exception {
		String phone = newPhone();
		register(phone, "right");
		LoginActivity login = start(LoginActivity.class, new Intent().putExtra("from", "tab3"));
		assertEquals(string(R.string.login_user_input), clickToast(login, R.id.btn_login));
		type(login, R.id.et_username, phone);
		assertEquals(string(R.string.login_pwd_input), clickToast(login, R.id.btn_login));
		settle();
		// After settle(), the count is still 2, one toast for each empty field. That shows no
		// request answer added a toast of its own.
		assertEquals(2, ShadowToast.shownToastCount());

		type(login, R.id.et_password, "wrong");
		click(login, R.id.btn_login);
		waitUntil(() -> ShadowToast.shownToastCount() == 3);
		assertEquals("密码错误", toast());
		assertFalse(login.isFinishing());
		assertFalse(prefs().contains("user_id") || prefs().contains("user") || prefs().contains("photo"));
	}

	@Test
	public void nonAsciiPasswordRefusesAnotherWithTheSameFirstCharacter() throws Exception {
		String phone = newPhone();
		// Both passwords begin with 稻, so refusing the second shows the comparison looks past the
		// first character.
		register(phone, "稻香甲");
		LoginActivity login = start(LoginActivity.class, new Intent().putExtra("from", "tab3"));
		logIn(login, phone, "稻谷乙");
		waitUntil(() -> ShadowToast.shownToastCount() == 1);
		assertEquals("密码错误", toast());
		assertFalse(login.isFinishing());
		assertFalse(prefs().contains("user_id"));
	}
}
