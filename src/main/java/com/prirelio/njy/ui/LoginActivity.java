/*
 * Collects a username and password, checks that both are non-empty, and posts them to the login
 * endpoint with a LoginResultCallback holding this activity. The links on this screen open the
 * register, password reset and two protocol screens. The "from" extra decides what the back key
 * does: "exit" starts MainActivity instead of taking the normal back path.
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
 * Login Activity.
 * 
 */
public class LoginActivity extends BaseActivity
{
	private ImageView ivBack;
	private TextView tvTitle;
	private EditText etUsername;
	private EditText etPassword;
	private Button btnLogin;
	private TextView tvRegister;
	private TextView tvForget;
	
	private TextView tvUserProtocol;
	private TextView tvPrivacyProtocol;
	
	//--Source:
	String from;

	private void initViews()
	{
		this.ivBack = (ImageView)findView(R.id.iv_back);
		this.tvTitle = (TextView)findView(R.id.tv_title);
		// INVISIBLE, unlike GONE, keeps the filter and search buttons' space in the layout.
		this.findView(R.id.iv_filter).setVisibility(View.INVISIBLE);
		this.findView(R.id.iv_search).setVisibility(View.INVISIBLE);
		
		this.etUsername = (EditText)findView(R.id.et_username);
		this.etPassword = (EditText)findView(R.id.et_password);
		this.btnLogin = (Button)findView(R.id.btn_login);
		
		this.tvRegister = (TextView)findView(R.id.tv_register);
		this.tvForget = (TextView)findView(R.id.tv_forget);
		
		this.tvUserProtocol = (TextView)findView(R.id.tv_user_protocol);
		this.tvPrivacyProtocol = (TextView)findView(R.id.tv_privacy_protocol);
	}
	
	private void initListeners()
	{
		this.ivBack.setOnClickListener(this);
		this.btnLogin.setOnClickListener(this);
		
		this.tvRegister.setOnClickListener(this);
		this.tvForget.setOnClickListener(this);
		
		this.tvUserProtocol.setOnClickListener(this);
		this.tvPrivacyProtocol.setOnClickListener(this);
	}
	
	private void initTitle()
	{
		this.tvTitle.setText(R.string.login_text);
	}
	
	private boolean validateInput()
	{
		boolean ok = false;
		String username = this.etUsername.getText().toString();
		String password = this.etPassword.getText().toString();
		// The fields are checked in order, and only the first missing one is reported.
		// Whitespace-only input passes, since only an exact empty string fails.
		if (username.equalsIgnoreCase(""))
		{
			ToastUtil.show(LoginActivity.this, R.string.login_user_input);
		}
		else if (password.equalsIgnoreCase(""))
		{
			ToastUtil.show(LoginActivity.this, R.string.login_pwd_input);
		}
		else
		{
			ok = true;
		}
		return ok;
	}
	
	private void login()
	{
		if (NetworkAlert.alertIfNetworkOff())
		{
			return;
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("username", this.etUsername.getText().toString());
		// The password is sent after passing through Md5.hash rather than as typed, while the
		// username is sent unchanged.
		params.put("password", Md5.hash(this.etPassword.getText().toString()));
		HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile//user/login", new LoginResultCallback(this), params);
		
	}
	
	@Override
	public void onBackPressed()
	{
		// The check ignores case, so "EXIT" also matches; MainActivity is started and this screen
		// is not finished.
		if (this.from != null && this.from.equalsIgnoreCase("exit"))
		{
			Intent intent = new Intent(this, MainActivity.class);
			this.startActivity(intent);
		}
		else
		{
			super.onBackPressed();
		}
	}
	
	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.tv_user_protocol:
			this.startActivity(new Intent(this, ProtocolUserActivity.class));
			break;
		case R.id.tv_privacy_protocol:
			this.startActivity(new Intent(this, ProtocolPrivacyActivity.class));
			break;
		case R.id.btn_login:
			// The login case returns early, so the base class never sees this click. Every other
			// id, including iv_back, falls through to super.onClick.
			if (this.validateInput())
			{
				this.login();
			}
			return;
		case R.id.tv_register:
			this.startActivity(new Intent(this, RegisterActivity.class));
			break;
		case R.id.tv_forget:
			this.startActivity(new Intent(this, ResetPwdActivity1.class));
			break;
		}
		super.onClick(view);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_login);
		
		// This is read before the views are set up, so onBackPressed can always consult it.
		this.from = this.getIntent().getStringExtra("from");

		this.initViews();
		this.initListeners();
		this.initTitle();
	}
	
}
