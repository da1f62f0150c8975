/*
 * Launch screen: onCreate asks for the ad list through SplashAdCallback and schedules jumpTask on
 * handler five seconds later, whether or not the request is sent. downloadAds saves each ad image
 * into an "ad" folder in internal storage. onDestroy cancels the jump if it is still pending.
 */
package com.prirelio.njy.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.prirelio.njy.R;
import com.prirelio.njy.frame.BaseActivity;
import com.prirelio.njy.model.LinkItem;
import com.prirelio.njy.net.HttpHelper;
import com.prirelio.njy.util.NetworkAlert;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 启动界面
 */
public class SplashActivity extends BaseActivity {
	
	List<LinkItem> ads;
	public Handler handler = new Handler();
    public Runnable jumpTask = new SplashJumpTask(this);

	private void initViews() {
		
	}
	
	private void initExtras() {
		
	}
	
	private void initData() {
		requestAdList();
	}
	
	private void requestAdList() {
		if (!NetworkAlert.alertIfNetworkOff()) {
			HashMap<String, String> map = new HashMap<String, String>();
			
			HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile//user/ad", new SplashAdCallback(this), map);
		}
	}

	/**
	 * Needs ads to hold the received list. Each item with a non-empty tup is downloaded into the
	 * folder, and SplashAdImageCallback gets each result.
	 */
	final void downloadAds() {
		String adDir = getFilesDir().getAbsolutePath() + "/ad/";
		File adDirFile = new File(adDir);
		if (!adDirFile.exists()) {
			// mkdir creates only the last level, which is enough because getFilesDir already
			// exists.
			adDirFile.mkdir();
		}
		int len = ads.size();
		
		for (int i = 0; i < len; i++) {
			LinkItem item = ads.get(i);
			if (!item.tup.isEmpty()) {
				HttpHelper.downloadFile(item.tup, adDir, new SplashAdImageCallback(this));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must precede setContentView, since window features can't be requested after the content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash);
		
		initViews();
		initExtras();
		initData();
		
		handler.postDelayed(jumpTask, 5 * 1000);
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(jumpTask);
		super.onDestroy();
	}

}
