/*
 * Shows the about screen: it hides the shared header's filter and search icons, sets the title,
 * and prints a label followed by the installed package's version name. onCreate must run initViews
 * before bindListeners and showVersion, because both read the fields that initViews fills. Taps on
 * the user or privacy protocol labels open the matching protocol screen, and every click then goes
 * on to the base class handler.
 */
package com.prirelio.njy.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirelio.njy.R;
import com.prirelio.njy.frame.BaseActivity;

/**
 * 关于页面
 */
public class AboutActivity extends BaseActivity {
	private ImageView backView;
	private TextView titleView;
	private TextView versionView;
	private TextView userProtocolView;
	private TextView privacyProtocolView;

	/**
	 * 初始化控件
	 */
	private void initViews() {
		backView = (ImageView) findView(R.id.iv_back);
		titleView = (TextView) findView(R.id.tv_title);
		// The icons are made INVISIBLE rather than GONE, so they keep their space in the header
		// bar.
		findView(R.id.iv_filter).setVisibility(View.INVISIBLE);
		findView(R.id.iv_search).setVisibility(View.INVISIBLE);

		versionView = (TextView) findView(R.id.tv_version);
		userProtocolView = (TextView) findView(R.id.tv_user_protocol);
		privacyProtocolView = (TextView) findView(R.id.tv_privacy_protocol);
	}

	/**
	 * 绑定点击事件
	 */
	private void bindListeners() {
		backView.setOnClickListener(this);
		userProtocolView.setOnClickListener(this);
		privacyProtocolView.setOnClickListener(this);
	}

	/**
	 * 显示版本号
	 */
	private void showVersion() {
		titleView.setText(R.string.my_about);

		// This starts empty so that a failed package lookup, a null version, or a blank version
		// all leave only the label text.
		String versionName = "";
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionName = packageInfo.versionName;
			if (versionName == null || versionName.length() <= 0) {
				versionName = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The version is appended straight onto the label string; a version name of "1.2" shows as
		// the label followed by 1.2.
		versionView.setText(getResources().getString(R.string.my_about_content) + versionName);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.prirelio.njy.frame.BaseActivity#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_user_protocol:
			startActivity(new Intent(this, ProtocolUserActivity.class));
			break;
		case R.id.tv_privacy_protocol:
			startActivity(new Intent(this, ProtocolPrivacyActivity.class));
			break;
		}

		// This runs after the switch for every view, so clicks the switch does not match, such as
		// the back icon, still reach BaseActivity.
		super.onClick(v);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The no-title feature has to be requested before setContentView, which Android requires
		// of window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about);
		initViews();
		bindListeners();
		showVersion();
	}
}
