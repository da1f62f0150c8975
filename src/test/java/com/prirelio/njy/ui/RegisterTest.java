/*
 * Covers registration on RegisterActivity against the test server. The happy path runs from the
 * login screen through the code request, the countdown and the submit, and ends in a working
 * login. The second test walks every input check in the order the register button applies them.
 * Toast texts are compared with the app's string resources, and only server refusals are compared
 * with literal text.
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

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AccountTestBase {

	@Test
	public void registerWithCodeThenLogIn() {
		String phone = newPhone();
		LoginActivity login = start(LoginActivity.class, null);
		click(login, R.id.tv_register);
		RegisterActivity reg = start(RegisterActivity.class, next(login));
		type(reg, R.id.et_username, phone);
		click(reg, R.id.tv_get_vcode);
		TextView getCode = reg.findViewById(R.id.tv_get_vcode);
		assertFalse(getCode.isEnabled());
		waitUntil(() -> reg.vcode != 0);
		assertEquals(server.lastVcode(phone), String.valueOf(reg.vcode));
		// One second after the request the code button reads 59 and stays disabled; 60 seconds
		// later it is enabled again with its original text.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("59 秒后重发", getCode.getText().toString());
		assertFalse(getCode.isEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertTrue(getCode.isEnabled());
		assertEquals(string(R.string.register_get_vcode), getCode.getText().toString());

		type(reg, R.id.et_password, "secret1");
		type(reg, R.id.et_confirm_password, "secret1");
		type(reg, R.id.et_vcode, server.lastVcode(phone));
		click(reg, R.id.btn_register);
		waitUntil(reg::isFinishing);
		assertEquals(string(R.string.register_success), toast());
		Intent toLogin = next(reg);
		assertOpens(LoginActivity.class, toLogin);

		LoginActivity again = start(LoginActivity.class, toLogin);
		logIn(again, phone, "secret1");
		waitUntil(again::isFinishing);
		assertTrue(prefs().getInt("user_id", 0) > 0);
		assertOpens(MainActivity.class, next(again));
	}

	@Test
	public void eachMissingOrWrongInputToastsItsStringAndServerRefusalIsShown() throws Exception {
		String phone = newPhone();
		register(phone, "taken");
		RegisterActivity reg = start(RegisterActivity.class, null);
		// With no phone typed, both buttons toast the same message, and the code button stays
		// enabled because no countdown started.
		assertEquals(string(R.string.register_phone), clickToast(reg, R.id.tv_get_vcode));
		assertTrue(reg.findViewById(R.id.tv_get_vcode).isEnabled());
		assertEquals(string(R.string.register_phone), clickToast(reg, R.id.btn_register));

		type(reg, R.id.et_username, phone);
		click(reg, R.id.tv_get_vcode);
		waitUntil(() -> reg.vcode != 0);
		// The checks run in a fixed order: password, confirmation, match, code present, code
		// correct. Each step therefore fills in just enough to reach the next message.
		assertEquals(string(R.string.login_pwd_input), clickToast(reg, R.id.btn_register));
		type(reg, R.id.et_password, "a1");
		assertEquals(string(R.string.register_cfm_pwd_input), clickToast(reg, R.id.btn_register));
		type(reg, R.id.et_confirm_password, "a2");
		assertEquals(string(R.string.register_pwd_not_match), clickToast(reg, R.id.btn_register));
		type(reg, R.id.et_confirm_password, "a1");
		assertEquals(string(R.string.register_vcode), clickToast(reg, R.id.btn_register));
		// One more than the received code is always wrong, whatever code the server sent.
		type(reg, R.id.et_vcode, String.valueOf(reg.vcode + 1));
		assertEquals(string(R.string.register_vcode_error), clickToast(reg, R.id.btn_register));
		settle();
		// Seven toasts, one per clickToast call above; the successful code request added none.
		assertEquals(7, ShadowToast.shownToastCount());

		type(reg, R.id.et_vcode, String.valueOf(reg.vcode));
		click(reg, R.id.btn_register);
		// The eighth toast comes from the server, which refuses the phone registered at the start
		// of the test, and the screen stays open.
		waitUntil(() -> ShadowToast.shownToastCount() == 8);
		assertEquals("该手机号码已注册", toast());
		assertFalse(reg.isFinishing());

		// no code was requested, so "0" is no code
		RegisterActivity noCode = start(RegisterActivity.class, null);
		type(noCode, R.id.et_username, newPhone());
		type(noCode, R.id.et_password, "a1");
		type(noCode, R.id.et_confirm_password, "a1");
		type(noCode, R.id.et_vcode, "0");
		assertEquals(string(R.string.register_vcode_error), clickToast(noCode, R.id.btn_register));
		assertFalse(noCode.isFinishing());
	}
}
