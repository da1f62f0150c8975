/*
 * Shows one science-action article. onCreate reads the article id and a module index from the
 * launching Intent, finds and wires the views, then calls onContentReady. onContentReady sets the
 * header title and posts the id to the detail endpoint with a KJXDDetailCallback. fillData copies
 * the loaded article into the title, author, date, HTML body, view counter and like/favorite
 * widgets. onBeforeShare reuses the same article for the share text and thumbnail.
 */
package com.prirelio.njy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirelio.njy.R;
import com.prirelio.njy.frame.BaseActivityForDetail;
import com.prirelio.njy.model.ScienceItem;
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
 * 科技行动页面
 *
 */
public class DetailKJXDActivity extends BaseActivityForDetail {
	
	ScienceItem article;
	
	private ImageView backView;
	private TextView titleView;
	private TextView detailTitleView;
	private TextView authorView;
	private TextView timeView;
	private WebView contentWebView;
	
	private int moduleIndex;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature has to come before setContentView, because Android rejects window
		// features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_detail_kjxd);
		
		Intent intent = getIntent();
		// A missing "id" extra falls back to 0, which is still posted as "0" by loadDetail.
		yuanbId = intent.getIntExtra("id", 0);
		// Used as an index into the module_kjxd string array in onContentReady, so it must be
		// below that array's length.
		moduleIndex = intent.getIntExtra("moduleId", 0);
		category = "xd";
		
		// findViews has to run before bindClicks and onContentReady, because they use backView and
		// titleView.
		findViews();
		bindClicks();
		onContentReady();
	}
	
	@Override
	protected void findViews() {
		super.findViews();
		
		backView = (ImageView) findView(R.id.iv_back);
		titleView = (TextView) findView(R.id.tv_title);
		findView(R.id.iv_filter).setVisibility(View.GONE);
		findView(R.id.iv_search).setVisibility(View.GONE);
		detailTitleView = (TextView) findView(R.id.tv_detail_title);
		authorView = (TextView) findView(R.id.tv_author);
		timeView = (TextView) findView(R.id.tv_time);
		contentWebView = (WebView) findView(R.id.wv_jianjie);
	}
	
	@Override
	protected void bindClicks() {
		super.bindClicks();
		
		backView.setOnClickListener(this);
	}
	
	/**
	 * Reads every field from article without a null check, so it may only run once article has
	 * been assigned.
	 */
	final void fillData() {
		detailTitleView.setText(article.biaot);
		authorView.setText(article.zuoz);
		try {
			SimpleDateFormat originalDf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
			// Turns a "yyyy-MM-dd HH:mm:ss" value into its "yyyy-MM-dd" part and writes it back
			// into article.fabrq. On ParseException the original text is shown unchanged.
			Date d = originalDf.parse(article.fabrq);
			originalDf.applyPattern("yyyy-MM-dd");
			article.fabrq = originalDf.format(d);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		timeView.setText(article.fabrq);
		
		String data_style = "<style>.mystyle{color:#555555;font-size:14px;line-height:24px;}</style>";
		// A null body becomes an empty div, so the WebView still receives the style block. The
		// HTML is loaded with no base URL.
		String data = "<div class='mystyle'>" + (article.neir == null ? "" : article.neir) + "</div>";
		String content = data_style + data;
		contentWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
		
		// pageViewText is overwritten only for a positive count; otherwise it keeps whatever it
		// already shows.
		if (article.pageView != null && article.pageView > 0)
			pageViewText.setText("已浏览 " + article.pageView + " 次");
		
		// 更新赞与收藏数量的显示
		updateZanCount(article.zanCount, article.zanSelf);
		updateFavoriteView(article.favoriteCount);
	}
	
	@Override
	protected void onContentReady() {
		final String titles[] = getResources().getStringArray(R.array.module_kjxd);
		// Example: moduleIndex 1 shows the second module_kjxd entry followed by 科技行动.
		titleView.setText(titles[moduleIndex] + "科技行动");
		
		loadDetail();
	}
	
	@Override
	protected void onBeforeShare() {
		super.onBeforeShare();
		// article stays null until the detail is assigned, so sharing earlier keeps the values the
		// base class set. A null title or author is replaced by an empty string.
		if (null != article) {
			shareTitle = article.biaot == null ? "" : article.biaot;
			shareDescription = article.zuoz == null ? "" : article.zuoz;
			ImageLoaderHelper.getInstance(getApplicationContext())
					.displayLauncherIcon(article.tup, thumbImage);
		}
	}
	
	public void loadDetail() {
		// Returns without posting anything when NetworkAlert reports that the network is off.
		if (NetworkAlert.alertIfNetworkOff())
			return;
		Map<String, String> data = new HashMap<String, String>();
		data.put("id", yuanbId + "");
		HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile//kjxd/xw/detail", new KJXDDetailCallback(this), data);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
}
