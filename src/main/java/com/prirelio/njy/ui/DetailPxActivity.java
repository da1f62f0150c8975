/*
 * Shows one training article with up to three captioned illustrations. onCreate takes the id from
 * the Intent and sets category to "px", then onContentReady posts the id with a PxDetailCallback.
 * fillData sets the header to the last module_kjxd entry and fills the title, author, shortened
 * date, illustrations, HTML body, view count and like/favorite counts from article. onBeforeShare
 * draws the share title, description and thumbnail from the same article.
 */
package com.prirelio.njy.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirelio.njy.R;
import com.prirelio.njy.frame.BaseActivityForDetail;
import com.prirelio.njy.model.ArticleItem;
import com.prirelio.njy.net.HttpHelper;
import com.prirelio.njy.util.ImageLoaderHelper;
import com.prirelio.njy.util.NetworkAlert;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 *
 * 科技培训页面
 *
 */
public class DetailPxActivity extends BaseActivityForDetail {
	
	ArticleItem article;
	
	private ImageView backView;
	private TextView categoryView;
	private TextView titleView;
	private TextView authorView;
	private TextView timeView;
	private WebView contentWebView;
	
	/**
	 * These three slots run in parallel: layout N holds text N and image N, and fillData fills
	 * slot N only from shuomN and tupN.
	 */
	private LinearLayout illustrationLayout1;
	private LinearLayout illustrationLayout2;
	private LinearLayout illustrationLayout3;
	
	private TextView illustrationText1;
	private TextView illustrationText2;
	private TextView illustrationText3;
	
	private ImageView illustrationImage1;
	private ImageView illustrationImage2;
	private ImageView illustrationImage3;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must precede setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_detail_news_px);
		yuanbId = getIntent().getIntExtra("id", 0);
		category = "px";
		
		// findViews runs before bindClicks, because bindClicks attaches the listener to backView.
		findViews();
		bindClicks();
		onContentReady();
	}
	
	@Override
	protected void findViews() {
		super.findViews();
		
		backView = (ImageView) findView(R.id.iv_back);
		categoryView = (TextView) findView(R.id.tv_title);
		findView(R.id.iv_filter).setVisibility(View.GONE);
		findView(R.id.iv_search).setVisibility(View.GONE);
		titleView = (TextView) findView(R.id.tv_detail_title);
		authorView = (TextView) findView(R.id.tv_author);
		timeView = (TextView) findView(R.id.tv_time);
		contentWebView = (WebView) findView(R.id.wv_jianjie);
		illustrationLayout1 = (LinearLayout) findView(R.id.ll_sm1);
		illustrationLayout2 = (LinearLayout) findView(R.id.ll_sm2);
		illustrationLayout3 = (LinearLayout) findView(R.id.ll_sm3);
		illustrationText1 = (TextView) findView(R.id.tv_sm1);
		illustrationText2 = (TextView) findView(R.id.tv_sm2);
		illustrationText3 = (TextView) findView(R.id.tv_sm3);
		illustrationImage1 = (ImageView) findView(R.id.iv_sm1);
		illustrationImage2 = (ImageView) findView(R.id.iv_sm2);
		illustrationImage3 = (ImageView) findView(R.id.iv_sm3);
	}
	
	@Override
	protected void bindClicks() {
		super.bindClicks();
		
		backView.setOnClickListener(this);
	}
	
	/**
	 * Reads article without a null check, so it may only run after article has been assigned.
	 */
	final void fillData() {
		String titles[] = getResources().getStringArray(R.array.module_kjxd);
		// The header uses the last module_kjxd entry; with a five-entry array, for example, index
		// 4 is shown. The array must not be empty.
		categoryView.setText(titles[titles.length - 1]);
		titleView.setText(article.biaot);
		authorView.setText(article.zuoz);
		try {
			SimpleDateFormat originalDf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
			// Shortens a "yyyy-MM-dd HH:mm:ss" value to "yyyy-MM-dd" in place. If parsing fails,
			// the original text is displayed.
			Date d = originalDf.parse(article.fabrq);
			originalDf.applyPattern("yyyy-MM-dd");
			article.fabrq = originalDf.format(d);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		timeView.setText(article.fabrq);
		// A slot is filled only when both its caption and its image URL are non-null; otherwise
		// the whole layout is set to GONE. Nothing here sets it back to VISIBLE, so a slot hidden
		// once stays hidden.
		if (article.shuom1 != null && article.tup1 != null) {
			illustrationText1.setText(article.shuom1);
			ImageLoaderHelper.getInstance(getApplicationContext())
					.displayImage(article.tup1, illustrationImage1);
		} else {
			illustrationLayout1.setVisibility(View.GONE);
		}
		if (article.shuom2 != null && article.tup2 != null) {
			illustrationText2.setText(article.shuom2);
			ImageLoaderHelper.getInstance(getApplicationContext())
					.displayImage(article.tup2, illustrationImage2);
		} else {
			illustrationLayout2.setVisibility(View.GONE);
		}
		if (article.shuom3 != null && article.tup3 != null) {
			illustrationText3.setText(article.shuom3);
			ImageLoaderHelper.getInstance(getApplicationContext())
					.displayImage(article.tup3, illustrationImage3);
		} else {
			illustrationLayout3.setVisibility(View.GONE);
		}
		
		String data_style = "<style>.mystyle{color:#555555;font-size:14px;line-height:24px;}</style>";
		// A null body yields an empty styled div, loaded with no base URL.
		String data = "<div class='mystyle'>" + (article.neir == null ? "" : article.neir) + "</div>";
		String content = data_style + data;
		contentWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
		
		// A null or zero count leaves pageViewText unchanged.
		if (article.pageView != null && article.pageView > 0)
			pageViewText.setText("已浏览 " + article.pageView + " 次");
		
		// 更新赞与收藏数量的显示
		updateZanCount(article.zanCount, article.zanSelf);
		updateFavoriteView(article.favoriteCount);
	}
	
	@Override
	protected void onContentReady() {
		loadDetail();
	}
	
	@Override
	protected void onBeforeShare() {
		super.onBeforeShare();
		// Before the detail arrives article is null, so the base class's share values are kept.
		// Null title or author becomes an empty string.
		if (null != article) {
			shareTitle = article.biaot == null ? "" : article.biaot;
			shareDescription = article.zuoz == null ? "" : article.zuoz;
			ImageLoaderHelper.getInstance(getApplicationContext())
					.displayLauncherIcon(article.tup, thumbImage);
		}
	}
	
	public void loadDetail() {
		// No request is made while NetworkAlert reports the network is off.
		if (NetworkAlert.alertIfNetworkOff())
			return;
		Map<String, String> data = new HashMap<String, String>();
		data.put("id", yuanbId + "");
		HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile//kjxd/detailPx", new PxDetailCallback(this), data);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
}
