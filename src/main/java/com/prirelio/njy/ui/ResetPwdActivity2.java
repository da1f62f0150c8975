/*
 * Second step of password recovery: takes the phone number from the "username" extra and asks for
 * the new password twice. It posts that number with the MD5 hash of the password to the reset
 * endpoint, and ResetPwdCallback receives the reply. The username is read in onCreate, before any
 * click can reach resetPassword, and checkPasswords must pass before sending.
 */
package com.prirelio.njy.ui;

import android.content.Intent;
import android.os.Bundle;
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
 * 找回密码-2
 */
public class ResetPwdActivity2 extends BaseActivity {
	private ImageView ivBack;
	private TextView tvTitle;
	private EditText etPassword;
	private EditText etConfirmPassword;
	private Button btnReset2;

	/**
	 * Phone number from the launching intent; it stays null if the extra is missing and is then
	 * put into the form unchanged.
	 */
	private String username;

	private void initViews() {
		ivBack = (ImageView) findView(R.id.iv_back);
		tvTitle = (TextView) findView(R.id.tv_title);
		findView(R.id.iv_filter).setVisibility(View.INVISIBLE);
		findView(R.id.iv_search).setVisibility(View.INVISIBLE);

		etPassword = (EditText) findView(R.id.et_password);
		etConfirmPassword = (EditText) findView(R.id.et_confirm_password);
		btnReset2 = (Button) findView(R.id.btn_reset_2);
	}

	private void setListeners() {
		ivBack.setOnClickListener(this);
		btnReset2.setOnClickListener(this);
	}

	private void setTitleText() {
		tvTitle.setText(R.string.reset_pwd);
	}

	/**
	 * Only the first failing check is reported. Both fields must be non-empty and equal character
	 * for character, so "Abc" and "abc" do not match.
	 */
	private boolean checkPasswords() {
		boolean valid = false;
		String password = etPassword.getText().toString();
		String confirmPassword = etConfirmPassword.getText().toString();

		if (password.equalsIgnoreCase("")) {
			ToastUtil.show(this, R.string.login_pwd_input);
		} else if (confirmPassword.equalsIgnoreCase("")) {
			ToastUtil.show(this, R.string.register_cfm_pwd_input);
		} else if (!password.equals(confirmPassword)) {
			ToastUtil.show(this, R.string.register_pwd_not_match);
		} else {
			valid = true;
		}

		return valid;
	}

	private void resetPassword() {
		if (!NetworkAlert.alertIfNetworkOff()) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("username", username);
			// The hash is sent in place of the typed password.
			map.put("password", Md5.hash(etPassword.getText().toString()));
			HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile//user/resetPwd", new ResetPwdCallback(this),
					map);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		// Clicks on ivBack fall to the default branch and go to super.onClick.
		switch (v.getId()) {
		case R.id.btn_reset_2:
			if (checkPasswords()) {
				resetPassword();
			}
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_reset_pwd_2);
		
		Intent intent = getIntent();
		if (intent != null) {
			username = intent.getStringExtra("username");
		}

		initViews();
		setListeners();
		setTitleText();
	}
}
