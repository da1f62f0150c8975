/*
 * Shows one patent record fetched by id, with a list of recommended patents below it. onCreate
 * reads the id and three classification extras, then runs findViews, bindClicks and onContentReady
 * in that order. onContentReady sends the detail request first, then creates the list adapter and
 * sends the recommendation request; each callback is handed this activity. bindData fills the
 * views from item, and adjustListHeight resizes the list so every row is visible.
 */
package com.prirelio.njy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prirelio.njy.R;
import com.prirelio.njy.frame.BaseActivityForDetail;
import com.prirelio.njy.model.PatentItem;
import com.prirelio.njy.net.HttpHelper;
import com.prirelio.njy.ui.adapter.PatentListAdapter;
import com.prirelio.njy.util.ImageLoaderHelper;
import com.prirelio.njy.util.NetworkAlert;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DetailZhuanLiActivity extends BaseActivityForDetail {

	private ImageView backButton;
	private TextView titleText;
	
	private TextView detailTitleText, authorText, timeText;
	private ImageView coverImage;
	private TextView patentNumberText,		//专利号
			grantDateText,		//授权日
			patentHolderText,		//专利权人
			inventorText,		//发明人
			entrustedUnitText,		//技术依托单位
			contactPersonText,		//联系人
			contactPhoneText;		//联系电话
	private ImageView ratingStars;
	private WebView introWebView;
	
	private ListView recommendList;
	private PatentListAdapter adapter;
	
	/**
	 * Null until the detail has been loaded; onBeforeShare guards against that, but bindData
	 * assumes it is set.
	 */
	PatentItem item;
	List<PatentItem> items ;
	
	@Override
	protected void findViews() {
		super.findViews();
		
		backButton = (ImageView) findView(R.id.iv_back);
		titleText = (TextView) findView(R.id.tv_title);
		findView(R.id.iv_filter).setVisibility(View.GONE);
		findView(R.id.iv_search).setVisibility(View.GONE);
		
		detailTitleText = (TextView) findView(R.id.tv_detail_title);
		authorText = (TextView) findView(R.id.tv_author);
		timeText = (TextView) findView(R.id.tv_time);
		
		patentNumberText = (TextView) findView(R.id.tv_zhuanlihao);
		grantDateText = (TextView) findView(R.id.tv_shouquanri);
		patentHolderText = (TextView) findView(R.id.tv_zhuanliquanren);
		inventorText = (TextView) findView(R.id.tv_famingren);
		entrustedUnitText = (TextView) findView(R.id.tv_yituodanwei);
		contactPersonText = (TextView) findView(R.id.tv_lianxiren);
		contactPhoneText = (TextView) findView(R.id.tv_lianxidianhua);
		coverImage = (ImageView) findView(R.id.iv_tup);
		ratingStars = (ImageView) findView(R.id.iv_tuijiandu);
		introWebView = (WebView) findView(R.id.wv_jianjie);
		
		recommendList = (ListView) findView(R.id.lv_recommend);
	}
	
	@Override
	protected void bindClicks() {
		super.bindClicks();
		
		backButton.setOnClickListener(this);
	}
	
	@Override
	protected void onContentReady() {
		loadDetail();
		setupRecommend();
	}
	
	@Override
	protected void onBeforeShare() {
		super.onBeforeShare();
		
		if(item!=null)
		{
			// Shares the patent name and inventor, with null fields turned into empty strings; the
			// thumbnail is taken from xiaot rather than the cover field tup.
			shareTitle = item.zhuanlmc == null?"":item.zhuanlmc;
			shareDescription = item.famr == null ? "":item.famr;
			ImageLoaderHelper.getInstance(getApplicationContext())
					.displayLauncherIcon(item.xiaot, thumbImage);
		}

	}
	
	/**
	 * The list and adapter start empty, and the recommendation request is sent only after the
	 * adapter and item-click listener are attached.
	 */
	private void setupRecommend() {
		items = new ArrayList<PatentItem>();
		adapter = new PatentListAdapter(this, items) ;
		recommendList.setAdapter(adapter);
		recommendList.setOnItemClickListener(new DetailZhuanLiItemClickListener(this));
		
		loadRecommend();
	}

	/**
	 * Requires item and item.tup to be non-null, and rewrites item.fabrq and item.shouqr in place
	 * to their date-only form.
	 */
	final void bindData() {
		titleText.setText(item.zhiscqlx);
		detailTitleText.setText(item.zhuanlmc);
		authorText.setText(item.zuoz);
		SimpleDateFormat formater = new java.text.SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		try {
			// Both dates are parsed before either is reassigned, so one bad value leaves both in
			// their long form; a good pair loses its time part under the yyyy-MM-dd pattern.
			Date publishDate = formater.parse(item.fabrq);
			Date grantDate = formater.parse(item.shouqr);
			formater.applyPattern("yyyy-MM-dd");
			item.fabrq = formater.format(publishDate);
			item.shouqr = formater.format(grantDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		timeText.setText(item.fabrq);
		// The match is case-sensitive: mixed-case extensions such as ".Jpeg" hide the cover view
		// rather than load it.
		if (item.tup.endsWith(".jpg") || item.tup.endsWith(".JPG")
				|| item.tup.endsWith(".jpeg") || item.tup.endsWith(".JPEG")
				|| item.tup.endsWith(".png") || item.tup.endsWith(".PNG"))
			ImageLoaderHelper.getInstance(this)
					.displayImage(
							item.tup,
							coverImage);
		else
			coverImage.setVisibility(View.GONE);

		patentNumberText.setText(item.zhuanlh);
		grantDateText.setText(item.shouqr);
		patentHolderText.setText(item.zhuanlqr);
		inventorText.setText(item.famr);
		entrustedUnitText.setText(item.jisytdw);
		contactPersonText.setText(item.lianxr);
		contactPhoneText.setText(item.lianxdh);
		
		// 3级推荐
		if(item.tuijd==null)
			item.tuijd = 3;
		
		// A null rating was already set to 3, and values outside 1 to 5 also show the three-star
		// drawable, so exactly one of five images is always set.
		switch (item.tuijd) {
		case 1:
			ratingStars.setImageResource(R.drawable.star1);
			break;
		case 2:
			ratingStars.setImageResource(R.drawable.star2);
			break;
		case 3:
			ratingStars.setImageResource(R.drawable.star3);
			break;
		case 4:
			ratingStars.setImageResource(R.drawable.star4);
			break;
		case 5:
			ratingStars.setImageResource(R.drawable.star5);
			break;
		default:
			ratingStars.setImageResource(R.drawable.star3);
			break;
		}
		
		// A null introduction gives an empty styled div, and the page is loaded with a null base
		// URL as UTF-8 HTML.
		String html = "<style>.mystyle{color:#555555;font-size:14px;line-height:24px;}</style><div class='mystyle'>"
				+ (item.zhuanljj==null?"":item.zhuanljj)
				+ "</div>";
		introWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
		

		// The view count is written only when it is positive; otherwise the text view keeps its
		// current contents.
		if(item.pageView!=null&&item.pageView>0)
			pageViewText.setText("已浏览 " + item.pageView + " 次");
		
		updateZanCount(item.zanCount, item.zanSelf);
		updateFavoriteView(item.favoriteCount);
	}
	
	/**
	 * Refreshes the adapter, then sums each row's height measured with unspecified specs and adds
	 * a divider between rows, for example four 50-pixel rows with 2-pixel dividers give 200 plus
	 * 6, or 206; an empty list gets height 0.
	 */
	final void adjustListHeight() {
		adapter.notifyDataSetChanged();
		int totalHeight = 0;
		for (int i = 0, len = adapter.getCount(); i < len; i++) {

			View listItem = adapter.getView(i, null, recommendList);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = recommendList.getLayoutParams();
		params.height = totalHeight
				+ (recommendList.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
		recommendList.setLayoutParams(params);
	}

	
	//////////////////////////////////////////////////
	// online data operation
	public void loadDetail() {
		// When alertIfNetworkOff returns true, the request is skipped and item stays null.
		if (NetworkAlert.alertIfNetworkOff())
			return;
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", yuanbId+"");

		HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile//zhuanli/detail", new ZhuanLiDetailCallback(this), params);
	}
	
	public void loadRecommend() {
		if (NetworkAlert.alertIfNetworkOff())
			return;
		
		Map<String, String> params = new HashMap<String, String>();
		// These three values come from the Intent extras read in onCreate and are null if they
		// were not supplied.
		params.put("id", yuanbId+"");
		params.put("dal", dal);
		params.put("xiaol", xiaol);
		params.put("fenlei", tongyfl);

		HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile//zhuanli/recommend", new ZhuanLiRecommendCallback(this), params);
	}

	
	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		setContentView(R.layout.activity_detail_zhuanli);
		
		Intent intent = getIntent();
		yuanbId = intent.getIntExtra("id", 0);
		tongyfl = intent.getStringExtra("tongyfl");
		dal = intent.getStringExtra("dal");
		xiaol = intent.getStringExtra("xiaol");
		
		category = "zl";
		
		findViews();
		bindClicks();
		onContentReady();

	}

}
