/*
 * Registration screen: the user enters a phone number, asks for a verification code, then types
 * the password twice and the code before registering. Clicks arrive in onClick, which runs
 * checkPhoneInput or checkRegisterInput and only then sends a form POST through HttpHelper, with
 * RegisterVcodeCallback or RegisterCallback receiving the reply. Asking for a code disables that
 * button and posts countdownTask on handler one second later, and onDestroy removes it. A
 * registration passes only once the typed code equals vcode, so vcode must hold a received code
 * first.
 */
package com.prirelio.njy.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirelio.njy.R;
import com.prirelio.njy.frame.BaseActivity;
import com.prirelio.njy.net.HttpHelper;
import com.prirelio.njy.util.Md5;
import com.prirelio.njy.util.NetworkAlert;
import com.prirelio.njy.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {

	private ImageView ivBack;
	private TextView tvTitle;
	private EditText etUsername;
	private EditText etPassword;
	private EditText etConfirmPassword;
	private EditText etVcode;
	TextView tvGetVcode;
	private Button btnRegister;

	/**
	 * Expected verification code; 0 means none is held, and checkRegisterInput rejects every entry
	 * while it is 0.
	 */
	int vcode;
	/**
	 * Seconds left before a code can be requested again; startCountdown sets it to 60.
	 */
	int countdown;

	public Handler handler = new Handler();
	public Runnable countdownTask = new RegisterCountdownTask(this);

	private void initViews() {
		ivBack = (ImageView) findView(R.id.iv_back);
		tvTitle = (TextView) findView(R.id.tv_title);
		findView(R.id.iv_filter).setVisibility(View.INVISIBLE);
		findView(R.id.iv_search).setVisibility(View.INVISIBLE);

		etUsername = (EditText) findView(R.id.et_username);
		etPassword = (EditText) findView(R.id.et_password);
		etConfirmPassword = (EditText) findView(R.id.et_confirm_password);
		etVcode = (EditText) findView(R.id.et_vcode);
		tvGetVcode = (TextView) findView(R.id.tv_get_vcode);
		btnRegister = (Button) findView(R.id.btn_register);
	}

	private void setListeners() {
		ivBack.setOnClickListener(this);
		btnRegister.setOnClickListener(this);
		tvGetVcode.setOnClickListener(this);
	}

	private void setTitleText() {
		tvTitle.setText(R.string.register_text);
	}

	/**
	 * Checks run in a fixed order and only the first failure shows a toast. For example, password
	 * "abc" with confirmation "abd" reports the mismatch and never reaches the code checks. A
	 * field holding only spaces counts as filled.
	 */
	private boolean checkRegisterInput() {
		boolean valid = false;
		String username = etUsername.getText().toString();
		String password = etPassword.getText().toString();
		String confirmPassword = etConfirmPassword.getText().toString();
		String inputVcode = etVcode.getText().toString();

		if (username.equalsIgnoreCase("")) {
			ToastUtil.show(this, R.string.register_phone);
		} else if (password.equalsIgnoreCase("")) {
			ToastUtil.show(this, R.string.login_pwd_input);
		} else if (confirmPassword.equalsIgnoreCase("")) {
			ToastUtil.show(this, R.string.register_cfm_pwd_input);
		} else if (!password.equals(confirmPassword)) {
			ToastUtil.show(this, R.string.register_pwd_not_match);
		} else if (inputVcode.equalsIgnoreCase("")) {
			ToastUtil.show(this, R.string.register_vcode);
		} else if (vcode == 0 || !inputVcode.equals("" + vcode)) {
			ToastUtil.show(this, R.string.register_vcode_error);
		} else {
			valid = true;
		}

		return valid;
	}

	private boolean checkPhoneInput() {
		boolean valid = true;
		String username = etUsername.getText().toString();
		if (username.equalsIgnoreCase("")) {
			ToastUtil.show(this, R.string.register_phone);
			valid = false;
		}
		return valid;
	}

	/**
	 * Disabling the view keeps a second request from starting during the countdown; countdownTask
	 * first runs 1000 ms later.
	 */
	private void startCountdown() {
		tvGetVcode.setEnabled(false);
		countdown = 60;
		handler.postDelayed(countdownTask, 1000);
	}

	private void requestVcode() {
		if (!NetworkAlert.alertIfNetworkOff()) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("username", etUsername.getText().toString());
			HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile//user/vcode",
					new RegisterVcodeCallback(this), map);
		}
	}

	private void register() {
		if (!NetworkAlert.alertIfNetworkOff()) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("username", etUsername.getText().toString());
			// Only the MD5 hash of the password goes into the form, not the typed text.
			map.put("password", Md5.hash(etPassword.getText().toString()));
			HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile//user/register", new RegisterCallback(this),
					map);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_get_vcode:
			if (checkPhoneInput()) {
				// The countdown starts before requestVcode, so it also runs when the network check
				// stops the request.
				startCountdown();
				requestVcode();
			}
			break;
		case R.id.btn_register:
			if (checkRegisterInput()) {
				register();
			}
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Drops any pending countdown tick so it can't run after the activity is gone.
		handler.removeCallbacks(countdownTask);
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because Android refuses window features requested
		// after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register);

		initViews();
		setListeners();
		setTitleText();
	}

}
