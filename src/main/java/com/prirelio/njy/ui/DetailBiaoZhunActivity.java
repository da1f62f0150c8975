/*
 * Shows one standard's details and a list of recommended standards, both fetched by HTTP POST
 * using the id and classification values from the intent. onCreate stores the id, tongyfl, dal,
 * xiaol and category "bz" in base-class fields before onContentReady sends the detail request and
 * then builds the recommend list and sends its request. The callbacks receive this activity.
 * bindDetail reformats the dates and fills the views from detail, and measureListHeight sizes the
 * recommend list so every row is shown. onBeforeShare fills the share fields from detail once it
 * is set.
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
import com.prirelio.njy.model.StandardItem;
import com.prirelio.njy.net.HttpHelper;
import com.prirelio.njy.ui.adapter.StandardListAdapter;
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

/**
 * 标准详情
 */
public class DetailBiaoZhunActivity extends BaseActivityForDetail {
	private ImageView backView;
	private TextView titleView;

	private TextView detailTitleView;
	private TextView authorView;
	private TextView timeView;
	private TextView typeView;
	private TextView numberView;
	private TextView versionDateView;
	private TextView completerView;
	private TextView unitView;
	private TextView contactView;
	private TextView phoneView;
	private ImageView coverView;
	private ImageView starView;
	private WebView introWebView;

	private ListView recommendList;

	/**
	 * This is null until it is assigned outside this class. onBeforeShare checks for that case.
	 */
	StandardItem detail;
	private StandardListAdapter recommendAdapter;
	/**
	 * The recommend adapter's backing list; measureListHeight reads the row count from that
	 * adapter.
	 */
	List<StandardItem> recommendItems;

	/**
	 * 初始化推荐列表
	 */
	private void initRecommend() {
		recommendItems = new ArrayList<StandardItem>();
		recommendAdapter = new StandardListAdapter(this, recommendItems);

		recommendList.setAdapter(recommendAdapter);
		recommendList.setOnItemClickListener(new DetailBiaoZhunItemClickListener(this));

		loadRecommend();
	}

	/**
	 * 绑定详细内容
	 */
	final void bindDetail() {
		titleView.setText(detail.zhiscqlx);
		detailTitleView.setText(detail.biaozmc);
		authorView.setText(detail.zuoz);
		// Both dates are parsed with the full timestamp pattern before either is overwritten. If
		// either parse fails, both keep their original strings.
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
			Date fabrq = sdf.parse(detail.fabrq);
			Date banbrq = sdf.parse(detail.banbrq);
			// The same formatter is reused with a date-only pattern, so the time part is dropped
			// on output.
			sdf.applyPattern("yyyy-MM-dd");
			detail.fabrq = sdf.format(fabrq);
			detail.banbrq = sdf.format(banbrq);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		timeView.setText(detail.fabrq);

		// The cover shows only for names ending in .jpg, .jpeg or .png written all lower-case or
		// all upper-case. A mixed-case ending such as .Jpg hides it.
		if (!(detail.tup.endsWith(".jpg") || detail.tup.endsWith(".JPG") || detail.tup.endsWith(".jpeg")
				|| detail.tup.endsWith(".JPEG") || detail.tup.endsWith(".png") || detail.tup.endsWith(".PNG"))) {
			coverView.setVisibility(View.GONE);
		} else {
			ImageLoaderHelper.getInstance(this).displayImage(detail.tup, coverView);
		}

		typeView.setText(detail.biaozlx);
		numberView.setText(detail.biaozbh);
		versionDateView.setText(detail.banbrq);
		// A " 等" suffix is added after the single completer name.
		completerView.setText(detail.diywcr + " 等");
		unitView.setText(detail.yitdw);
		contactView.setText(detail.lianxr);
		phoneView.setText(detail.lianxdh);

		// A missing recommendation level is stored as 3. Values outside 1 to 5 also fall to the
		// three-star default.
		if (detail.tuijd == null) {
			detail.tuijd = 3;
		}
		switch (detail.tuijd) {
		case 1:
			starView.setImageResource(R.drawable.star1);
			break;
		case 2:
			starView.setImageResource(R.drawable.star2);
			break;
		case 3:
			starView.setImageResource(R.drawable.star3);
			break;
		case 4:
			starView.setImageResource(R.drawable.star4);
			break;
		case 5:
			starView.setImageResource(R.drawable.star5);
			break;
		default:
			starView.setImageResource(R.drawable.star3);
		}

		// The intro is wrapped in a small style block for grey 14px text with 24px line height. A
		// null intro gives an empty div.
		String html = "<style>.mystyle{color:#555555;font-size:14px;line-height:24px;}</style>"
				+ "<div class='mystyle'>" + (detail.biaozjj == null ? "" : detail.biaozjj) + "</div>";
		introWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

		// 页面浏览次数
		if (detail.pageView != null && detail.pageView.intValue() > 0) {
			pageViewText.setText("已浏览 " + detail.pageView + " 次");
		}

		// The Integer fields are unboxed here and passed to the base-class updaters.
		updateZanCount(detail.zanCount.intValue(), detail.zanSelf.intValue());
		updateFavoriteView(detail.favoriteCount.intValue());
	}

	/**
	 * 重新设置推荐列表的高度
	 */
	final void measureListHeight() {
		// The adapter is notified first, so getCount and getView reflect the current recommend
		// items.
		recommendAdapter.notifyDataSetChanged();

		int totalHeight = 0;
		// Each row is built fresh and measured with unspecified width and height, and the measured
		// heights are summed.
		for (int i = 0; i < recommendAdapter.getCount(); i++) {
			View listItem = recommendAdapter.getView(i, null, recommendList);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = recommendList.getLayoutParams();
		// Dividers fall between rows only. Three rows of 80px with a 2px divider give 240 + 2 × 2
		// = 244. No rows give 0 because of the max.
		params.height = totalHeight + (recommendList.getDividerHeight() * Math.max(0, recommendAdapter.getCount() - 1));
		recommendList.setLayoutParams(params);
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
		typeView = (TextView) findView(R.id.tv_biaozhunleixing);
		numberView = (TextView) findView(R.id.tv_biaozhunbianhao);
		versionDateView = (TextView) findView(R.id.tv_banburiqi);
		completerView = (TextView) findView(R.id.tv_wanchengren);
		unitView = (TextView) findView(R.id.tv_yituodanwei);
		contactView = (TextView) findView(R.id.tv_lianxiren);
		phoneView = (TextView) findView(R.id.tv_lianxidianhua);
		coverView = (ImageView) findView(R.id.iv_tup);
		starView = (ImageView) findView(R.id.iv_tuijiandu);
		introWebView = (WebView) findView(R.id.wv_jianjie);

		recommendList = (ListView) findView(R.id.lv_recommend);
	}

	@Override
	protected void bindClicks() {
		super.bindClicks();

		backView.setOnClickListener(this);
	}

	@Override
	protected void onContentReady() {
		// The detail request goes out before the recommend list exists. Both requests use the
		// yuanbId set in onCreate.
		loadDetail();

		initRecommend();
	}

	@Override
	protected void onBeforeShare() {
		super.onBeforeShare();

		if (detail != null) {
			// Null fields become empty strings, and the thumbnail comes from xiaot.
			shareTitle = (detail.biaozmc == null ? "" : detail.biaozmc);
			shareDescription = (detail.yitdw == null ? "" : detail.yitdw);
			ImageLoaderHelper.getInstance(getApplicationContext()).displayLauncherIcon(detail.xiaot, thumbImage);
		}
	}

	/**
	 * 加载标准详情
	 */
	public void loadDetail() {
		if (!NetworkAlert.alertIfNetworkOff()) {
			Map<String, String> map = new HashMap<String, String>();
			// The id is sent as a decimal string. It is 0 when the intent had no "id" extra.
			map.put("id", yuanbId + "");

			HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile/" + "/biaozhun/detail",
					new DetailBiaoZhunDetailCallback(this), map);
		}
	}

	/**
	 * 加载推荐列表
	 */
	public void loadRecommend() {
		if (!NetworkAlert.alertIfNetworkOff()) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("id", yuanbId + "");
			map.put("dal", dal);
			map.put("xiaol", xiaol);
			map.put("fenlei", tongyfl);
			HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile/" + "/biaozhun/recommend",
					new DetailBiaoZhunRecommendCallback(this), map);
		}
	}

	@Override
	public void onClick(View v) {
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

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_detail_biaozhun);
		Intent intent = getIntent();

		yuanbId = intent.getIntExtra("id", 0);
		tongyfl = intent.getStringExtra("tongyfl");
		dal = intent.getStringExtra("dal");
		xiaol = intent.getStringExtra("xiaol");
		// The intent values and category are set before onContentReady, because both requests read
		// them.
		category = "bz";

		findViews();
		bindClicks();
		onContentReady();
	}

}
