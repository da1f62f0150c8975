/*
 * Base for the app's activities: each instance is kept in ActivityStack from onCreate until
 * onDestroy, taps on the iv_back view go to onBackPressed, and two helpers cover typed view lookup
 * and press-twice-to-exit.
 */
package com.prirelio.njy.frame;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.prirelio.njy.R;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class BaseActivity extends FragmentActivity implements View.OnClickListener {

	protected long lastBackPressTime;
	private final String sessionId;

	public BaseActivity() {
		sessionId = UUID.randomUUID() + "-" + System.currentTimeMillis();
	}

	/**
	 * 简化findViewById()
	 */
	protected <T extends View> T findView(int id) {
		// The cast is unchecked, so a wrong T fails with ClassCastException where the caller
		// assigns the result, not here.
		return (T) findViewById(id);
	}

	/**
	 * 3秒内再次调用时延迟退出，否则提示再按一次退出
	 */
	protected void exitOnDoubleBack() {
		// A press counts as the second only within 3000 ms of the first; e.g. presses at 10000 and
		// 12000 ms finish the activity, while 10000 and 14000 ms show the toast again.
		if (lastBackPressTime == 0L
				|| (System.currentTimeMillis() - lastBackPressTime) > TimeUnit.SECONDS
						.toMillis(3L)) {
			lastBackPressTime = System.currentTimeMillis();
			Toast.makeText(this, R.string.exit_app, Toast.LENGTH_SHORT).show();
		} else {
			lastBackPressTime = 0L;
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					BaseActivity.this.finish();
				}
			}, 500L);
		}
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registration lets NetworkAlert find an activity to show its toast on.
		ActivityStack.getInstance().add(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		ActivityStack.getInstance().remove(this);
	}

}
