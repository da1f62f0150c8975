/*
 * Covers the two-step password reset. Step one checks the phone and the received code and hands
 * the phone to step two in the "username" extra. Step two sends the new password to the server.
 * The first test proves that the old password stops working and that the new one logs into the
 * same user id. The second test walks each input check and ends with a refusal for an unregistered
 * phone.
 */
package com.prirelio.njy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.prirelio.njy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResetPwdTest extends AccountTestBase {

	@Test
	public void resetWithCodeThenOnlyNewPasswordLogsIn() throws Exception {
		String phone = newPhone();
		int id = register(phone, "old-pw");
		LoginActivity login = start(LoginActivity.class, null);
		click(login, R.id.tv_forget);
		ResetPwdActivity1 step1 = start(ResetPwdActivity1.class, next(login));
		type(step1, R.id.et_username, phone);
		click(step1, R.id.tv_get_vcode);
		assertFalse(step1.findViewById(R.id.tv_get_vcode).isEnabled());
		waitUntil(() -> step1.vcode != 0);
		assertEquals(server.lastVcode(phone), String.valueOf(step1.vcode));
		type(step1, R.id.et_vcode, String.valueOf(step1.vcode));
		click(step1, R.id.btn_reset_1);
		// Step one finishes at once on a correct code, with nothing to wait for.
		assertTrue(step1.isFinishing());
		Intent toStep2 = next(step1);
		assertEquals(phone, toStep2.getStringExtra("username"));

		ResetPwdActivity2 step2 = start(ResetPwdActivity2.class, toStep2);
		type(step2, R.id.et_password, "new-pw");
		type(step2, R.id.et_confirm_password, "new-pw");
		click(step2, R.id.btn_reset_2);
		waitUntil(step2::isFinishing);
		assertEquals(string(R.string.reset_pwd_success), toast());
		Intent toLogin = next(step2);
		assertOpens(LoginActivity.class, toLogin);

		LoginActivity again = start(LoginActivity.class, toLogin);
		logIn(again, phone, "old-pw");
		// The old password must now be refused with the server's message before the new one is
		// tried on the same screen.
		waitUntil(() -> "密码错误".equals(toast()));
		logIn(again, phone, "new-pw");
		waitUntil(again::isFinishing);
		assertEquals(id, prefs().getInt("user_id", 0));
	}

	@Test
	public void missingOrWrongInputToastsItsStringAndUnknownPhoneIsRefused() throws Exception {
		ResetPwdActivity1 step1 = start(ResetPwdActivity1.class, null);
		assertEquals(string(R.string.register_phone), clickToast(step1, R.id.tv_get_vcode));
		assertTrue(step1.findViewById(R.id.tv_get_vcode).isEnabled());
		type(step1, R.id.et_username, newPhone());
		assertEquals(string(R.string.register_vcode), clickToast(step1, R.id.btn_reset_1));
		// A typed 0 is refused while no code has been requested on this screen.
		type(step1, R.id.et_vcode, "0");
		assertEquals(string(R.string.register_vcode_error), clickToast(step1, R.id.btn_reset_1));
		assertFalse(step1.isFinishing());

		// Step two is started directly with a phone that was never registered, so only the server
		// can refuse it.
		ResetPwdActivity2 step2 = start(ResetPwdActivity2.class, new Intent().putExtra("username", newPhone()));
		assertEquals(string(R.string.login_pwd_input), clickToast(step2, R.id.btn_reset_2));
		type(step2, R.id.et_password, "p1");
		assertEquals(string(R.string.register_cfm_pwd_input), clickToast(step2, R.id.btn_reset_2));
		type(step2, R.id.et_confirm_password, "p2");
		assertEquals(string(R.string.register_pwd_not_match), clickToast(step2, R.id.btn_reset_2));
		settle();
		// Six toasts, one per clickToast call in this test.
		assertEquals(6, ShadowToast.shownToastCount());

		type(step2, R.id.et_confirm_password, "p1");
		click(step2, R.id.btn_reset_2);
		waitUntil(() -> ShadowToast.shownToastCount() == 7);
		assertEquals("该手机号码未注册", toast());
		assertFalse(step2.isFinishing());
	}
}
