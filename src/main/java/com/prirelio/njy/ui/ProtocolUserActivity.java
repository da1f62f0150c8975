/*
 * Static screen for the user protocol. onCreate removes the title bar, inflates the layout, and
 * then runs initViews, bindListeners and initData in that order, because the later steps use the
 * views found first. Only the back icon gets a listener, and onClick just defers to BaseActivity.
 */
package com.prirelio.njy.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirelio.njy.R;
import com.prirelio.njy.frame.BaseActivity;

public class ProtocolUserActivity extends BaseActivity {

	private ImageView ivBack;
	private TextView tvTitle;

	// 初始化界面
	private void initViews() {
		ivBack = (ImageView) findView(R.id.iv_back);
		tvTitle = (TextView) findView(R.id.tv_title);
		// INVISIBLE rather than GONE keeps the icons' space in the header, unlike the list
		// screens, which use GONE.
		findView(R.id.iv_filter).setVisibility(View.INVISIBLE);
		findView(R.id.iv_search).setVisibility(View.INVISIBLE);
	}

	// 绑定事件监听
	private void bindListeners() {
		ivBack.setOnClickListener(this);
	}

	// 初始化数据
	private void initData() {
		tvTitle.setText(R.string.protocol_user_title);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_protocol_user);
		initViews();
		bindListeners();
		initData();
	}

}
