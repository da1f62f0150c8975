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
import com.prirelio.njy.model.SoftwareItem;
import com.prirelio.njy.net.HttpHelper;
import com.prirelio.njy.ui.adapter.RuanZhuListAdapter;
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

public class DetailRuanZhuActivity extends BaseActivityForDetail {

	private ImageView backButton;
	private TextView titleText;
	
	private TextView detailTitleText, authorText, timeText;
	private ImageView coverImage;
	private TextView ruanZhuNumberText,		//软著编号：
			copyrightOwnerText,	//著作权人：
			registrationNoText,		//软件登记号：
			completerText,		//第一完成人：
			entrustedUnitText,		//依托单位：
			contactPersonText,		//联系人：
			contactPhoneText;		//联系电话：
	private ImageView ratingStars;
	private WebView introWebView;
	
	private ListView recommendList;
	private RuanZhuListAdapter adapter;
	
	/**
	 * Null until the detail is loaded into it; onBeforeShare checks for null, while bindData
	 * dereferences it without a check.
	 */
	SoftwareItem item;
	List<SoftwareItem> items ;
	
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
		
		ruanZhuNumberText = (TextView) findView(R.id.tv_ruanzhubianhao);
		copyrightOwnerText = (TextView) findView(R.id.tv_zhuzuoquanren);
		registrationNoText = (TextView) findView(R.id.tv_ruanzhudengjihao);
		completerText = (TextView) findView(R.id.tv_wanchengren);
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
			// Null name or owner fields become empty strings, so the shared text never holds null;
			// the thumbnail comes from xiaot, not the cover field tup.
			shareTitle = item.ruanzmc == null?"":item.ruanzmc;
			shareDescription = item.zhuzqr == null ? "":item.zhuzqr;
			ImageLoaderHelper.getInstance(getApplicationContext())
					.displayLauncherIcon(item.xiaot, thumbImage);
		}

	}
	
	private void setupRecommend() {
		// A fresh empty list and adapter are built here, so the list shows no rows until the
		// recommendation response fills them; the request goes out only after the adapter and
		// click listener are attached.
		items = new ArrayList<SoftwareItem>();
		adapter = new RuanZhuListAdapter(this, items) ;
		recommendList.setAdapter(adapter);
		recommendList.setOnItemClickListener(new DetailRuanZhuItemClickListener(this));
		
		loadRecommend();
	}

	/**
	 * Expects item and item.tup to be non-null, and rewrites item.fabrq in place, so later reads
	 * of that field see the short form.
	 */
	final void bindData() {
		titleText.setText(item.zhiscqlx);
		detailTitleText.setText(item.ruanzmc);
		authorText.setText(item.zuoz);
		SimpleDateFormat formater = new java.text.SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		try {
			// A value in yyyy-MM-dd HH:mm:ss form is parsed and reformatted with yyyy-MM-dd,
			// dropping the time; on a parse failure the trace is printed and the original string
			// is shown.
			Date d = formater.parse(item.fabrq);
			formater.applyPattern("yyyy-MM-dd");
			item.fabrq = formater.format(d);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		timeText.setText(item.fabrq);
		// The suffix test is case-sensitive, so only all-lower or all-upper extensions load; a
		// name ending in ".Jpg" hides the cover view instead.
		if (item.tup.endsWith(".jpg") || item.tup.endsWith(".JPG")
				|| item.tup.endsWith(".jpeg") || item.tup.endsWith(".JPEG")
				|| item.tup.endsWith(".png") || item.tup.endsWith(".PNG"))
			ImageLoaderHelper.getInstance(this)
					.displayImage(
							item.tup,
							coverImage);
		else
			coverImage.setVisibility(View.GONE);

		ruanZhuNumberText.setText(item.ruanzbh);
		copyrightOwnerText.setText(item.zhuzqr);
		registrationNoText.setText(item.ruanjdjh);
		completerText.setText(item.diywcr+" 等");
		entrustedUnitText.setText(item.yitdw);
		contactPersonText.setText(item.lianxr);
		contactPhoneText.setText(item.lianxdh);
		
		// 3级推荐
		if(item.tuijd==null)
			item.tuijd = 3;
		
		// Null was turned into 3 just above, and any value outside 1 to 5, such as 0 or 7, also
		// falls to the three-star image.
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
		
		String html = "<style>.mystyle{color:#555555;font-size:14px;line-height:24px;}</style><div class='mystyle'>"
				+ (item.ruanjjj==null?"":item.ruanjjj)
				+ "</div>";
		introWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
		

		// The counter text is written only for a positive count; for null or zero it keeps its
		// current text.
		if(item.pageView!=null&&item.pageView>0)
			pageViewText.setText("已浏览 " + item.pageView + " 次");
		
		updateZanCount(item.zanCount, item.zanSelf);
		updateFavoriteView(item.favoriteCount);
	}
	
	/**
	 * Measures each row with unspecified specs and makes the list tall enough to show every row,
	 * for example three 60-pixel rows with 1-pixel dividers give 180 plus 2, or 182; with no rows,
	 * Math.max keeps the divider term at zero.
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
		// When alertIfNetworkOff returns true, no request is sent and item stays null.
		if (NetworkAlert.alertIfNetworkOff())
			return;
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", yuanbId+"");

		HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile//ruanzhu/detail", new RuanZhuDetailCallback(this), params);
	}
	
	public void loadRecommend() {
		if (NetworkAlert.alertIfNetworkOff())
			return;
		
		Map<String, String> params = new HashMap<String, String>();
		// The classification values come from onCreate and are null when the Intent lacked them.
		params.put("id", yuanbId+"");
		params.put("dal", dal);
		params.put("xiaol", xiaol);
		params.put("fenlei", tongyfl);

		HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile//ruanzhu/recommend", new RuanZhuRecommendCallback(this), params);
	}

	
	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must precede setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		setContentView(R.layout.activity_detail_ruanzhu);
		
		Intent intent = getIntent();
		yuanbId = intent.getIntExtra("id", 0);
		tongyfl = intent.getStringExtra("tongyfl");
		dal = intent.getStringExtra("dal");
		xiaol = intent.getStringExtra("xiaol");
		
		category = "rz";
		
		findViews();
		bindClicks();
		onContentReady();

	}

}
