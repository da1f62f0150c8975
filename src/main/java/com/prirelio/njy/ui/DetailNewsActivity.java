/*
 * Shows one news article. onCreate takes the id from the Intent, sets category to "xw" and wires
 * the header, then onContentReady posts the id and hands the response to a NewsDetailCallback.
 * fillData fills the category header, title, author, shortened date, styled HTML body, view count
 * and like/favorite counts from article. onBeforeShare takes the share title, description and
 * thumbnail from the same article once it is set.
 */
package com.prirelio.njy.ui;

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
 * 新闻资讯页面
 *
 */
public class DetailNewsActivity extends BaseActivityForDetail {
	
	ScienceItem article;
	
	private ImageView backView;
	private TextView categoryView;
	private TextView titleView;
	private TextView authorView;
	private TextView timeView;
	private WebView contentWebView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must run before setContentView, which is the order Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_detail_news);
		yuanbId = getIntent().getIntExtra("id", 0);
		category = "xw";
		
		// The views are found first, because bindClicks and fillData rely on the fields assigned
		// in findViews.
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
	}
	
	@Override
	protected void bindClicks() {
		super.bindClicks();
		
		backView.setOnClickListener(this);
	}
	
	final void fillData() {
		// The header text comes from article.fenl, so it holds no text until fillData runs.
		categoryView.setText(article.fenl);
		titleView.setText(article.biaot);
		authorView.setText(article.zuoz);
		try {
			SimpleDateFormat originalDf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
			// fabrq is overwritten with its date part. A second fillData call would therefore fail
			// to parse the short form, catch the ParseException and keep that short form.
			Date d = originalDf.parse(article.fabrq);
			originalDf.applyPattern("yyyy-MM-dd");
			article.fabrq = originalDf.format(d);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		timeView.setText(article.fabrq);
		
		String data_style = "<style>.mystyle{color:#555555;font-size:14px;line-height:24px;}</style>";
		// A null neir gives an empty styled div instead of the text "null".
		String data = "<div class='mystyle'>" + (article.neir == null ? "" : article.neir) + "</div>";
		String content = data_style + data;
		contentWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
		
		// A null or zero count leaves pageViewText as it was.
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
		// Until article is assigned, the base class's share values stay in place. Null fields
		// become empty strings.
		if (null != article) {
			shareTitle = article.biaot == null ? "" : article.biaot;
			shareDescription = article.zuoz == null ? "" : article.zuoz;
			ImageLoaderHelper.getInstance(getApplicationContext())
					.displayLauncherIcon(article.tup, thumbImage);
		}
	}
	
	public void loadDetail() {
		// No request is sent while NetworkAlert reports the network is off.
		if (NetworkAlert.alertIfNetworkOff())
			return;
		Map<String, String> data = new HashMap<String, String>();
		data.put("id", yuanbId + "");
		HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile//kjxd/xw/detail", new NewsDetailCallback(this), data);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
}
