/*
 * Shows a single web page in a WebView with JavaScript turned on, taking the address from the
 * "url" extra of the launching intent.
 */
package com.prirelio.njy.ui;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.prirelio.njy.R;
import com.prirelio.njy.frame.BaseActivity;

/**
 * 单页广告活动页
 */
public class AdvertActivity extends BaseActivity {
	private String url;
	private WebView webView;

	/**
	 * 加载页面
	 */
	private void initWebView() {
		webView = (WebView) findView(R.id.wv_ad);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_advert);

		// The url has to be read before initWebView runs, because loadUrl uses this field.
		url = getIntent().getStringExtra("url");
		initWebView();
	}
}
