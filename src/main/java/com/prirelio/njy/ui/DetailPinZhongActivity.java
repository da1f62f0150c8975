/*
 * Shows one crop variety, with a list of recommended varieties below it. onCreate stores the id,
 * the tongyfl/dal/xiaol classification strings and the module from the Intent. onContentReady then
 * posts the id to the detail endpoint and builds the recommendation adapter, whose setup posts a
 * second, recommend request. fillData copies pinzhong into the text fields, rating stars, picture
 * and four optional sections, each hidden when its text is null or empty. adjustListHeight resizes
 * the ListView so that it fits every row of recommendList.
 */
package com.prirelio.njy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prirelio.njy.R;
import com.prirelio.njy.frame.BaseActivityForDetail;
import com.prirelio.njy.model.VarietyItem;
import com.prirelio.njy.net.HttpHelper;
import com.prirelio.njy.ui.adapter.VarietyListAdapter;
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
 *
 * 品种详情页面
 *
 */
public class DetailPinZhongActivity extends BaseActivityForDetail {
	
	VarietyItem pinzhong;
	
	private ImageView backView;
	private TextView categoryView;
	private TextView detailTitleView;
	private TextView authorView;
	private TextView timeView;
	private TextView pinzhongNameView;
	private TextView originView;
	private TextView approvalStatusView;
	private TextView approvalNumberView;
	private TextView breedingUnitView;
	private TextView breederView;
	private TextView entrustUnitView;
	private TextView contactPersonView;
	private TextView contactPhoneView;
	private ImageView recommendStarView;
	private ImageView pinzhongImageView;
	private WebView featureWebView;
	private TextView yieldView;
	private TextView plantingView;
	private TextView areaView;
	private LinearLayout featureLayout;
	private LinearLayout yieldLayout;
	private LinearLayout plantingLayout;
	private LinearLayout areaLayout;
	private ListView recommendListView;
	
	List<VarietyItem> recommendList;
	private VarietyListAdapter recommendAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must precede setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_detail_pinzhong);
		Intent intent = getIntent();
		yuanbId = intent.getIntExtra("id", 0);
		
		// These three extras and category are sent unchanged by loadRecommend. category must be
		// non-null there, because equalsIgnoreCase is called on it.
		tongyfl = intent.getStringExtra("tongyfl");
		dal = intent.getStringExtra("dal");
		xiaol = intent.getStringExtra("xiaol");
		category = intent.getStringExtra("module");
		
		// findViews runs first, because initAdapter in onContentReady uses recommendListView.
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
		
		detailTitleView = (TextView) findView(R.id.tv_detail_title);
		authorView = (TextView) findView(R.id.tv_author);
		timeView = (TextView) findView(R.id.tv_time);
		pinzhongNameView = (TextView) findView(R.id.tv_pinzhongmingcheng);
		originView = (TextView) findView(R.id.tv_pinzhonglaiyuan);
		approvalStatusView = (TextView) findView(R.id.tv_shengdingqingkuang);
		approvalNumberView = (TextView) findView(R.id.tv_shengdingbianhao);
		breedingUnitView = (TextView) findView(R.id.tv_xuanyudanwei);
		breederView = (TextView) findView(R.id.tv_xuanyuren);
		entrustUnitView = (TextView) findView(R.id.tv_yituodanwei);
		contactPersonView = (TextView) findView(R.id.tv_lianxiren);
		contactPhoneView = (TextView) findView(R.id.tv_lianxidianhua);
		recommendStarView = (ImageView) findView(R.id.iv_tuijiandu);
		pinzhongImageView = (ImageView) findView(R.id.iv_tupian);
		featureWebView = (WebView) findView(R.id.wv_tezheng);
		yieldView = (TextView) findView(R.id.tv_chanliang);
		plantingView = (TextView) findView(R.id.tv_zaipei);
		areaView = (TextView) findView(R.id.tv_quyu);
		featureLayout = (LinearLayout) findView(R.id.ll_tezheng);
		yieldLayout = (LinearLayout) findView(R.id.ll_chanliang);
		plantingLayout = (LinearLayout) findView(R.id.ll_zaipei);
		areaLayout = (LinearLayout) findView(R.id.ll_quyu);
		recommendListView = (ListView) findView(R.id.lv_recommend);
	}
	
	@Override
	protected void bindClicks() {
		super.bindClicks();
		
		backView.setOnClickListener(this);
	}
	
	/**
	 * 初始化推荐列表的适配器
	 */
	private void initAdapter() {
		// The adapter is bound to an empty recommendList before loadRecommend runs.
		// adjustListHeight notifies the adapter once rows have been added to this same list
		// object.
		recommendList = new ArrayList<VarietyItem>();
		recommendAdapter = new VarietyListAdapter(this, recommendList);
		recommendListView.setAdapter(recommendAdapter);
		recommendListView.setOnItemClickListener(new DetailPinZhongItemClickListener(this));
		
		loadRecommend();
	}
	
	/**
	 * Reads pinzhong without a null check, so it may only run after pinzhong has been assigned.
	 */
	final void fillData() {
		categoryView.setText(pinzhong.zhiscqlx);
		detailTitleView.setText(pinzhong.pinzqc);
		authorView.setText(pinzhong.zuoz);
		try {
			SimpleDateFormat originalDf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
			// Keeps only the "yyyy-MM-dd" part of a "yyyy-MM-dd HH:mm:ss" value. If parsing fails,
			// the text is shown as received.
			Date d = originalDf.parse(pinzhong.fabrq);
			originalDf.applyPattern("yyyy-MM-dd");
			pinzhong.fabrq = originalDf.format(d);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		timeView.setText(pinzhong.fabrq);
		pinzhongNameView.setText(pinzhong.pinzmc);
		originView.setText(pinzhong.pinzly);
		approvalStatusView.setText(pinzhong.shendqk);
		approvalNumberView.setText(pinzhong.shenrdbhpzqh);
		breedingUnitView.setText(pinzhong.yucdwpzqr);
		// Appends " 等" after the first-listed breeder.
		breederView.setText(pinzhong.diyyzr + " 等");
		entrustUnitView.setText(pinzhong.yitdw);
		contactPersonView.setText(pinzhong.lianxr);
		contactPhoneView.setText(pinzhong.lianxdh);
		
		// A missing rating counts as 3. Values 1 to 5 pick the matching star image, and any other
		// value (for example 0 or 7) falls to the default, which is also star3.
		if (pinzhong.tuijd == null)
			pinzhong.tuijd = 3;
		
		switch (pinzhong.tuijd) {
			case 1:
				recommendStarView.setImageResource(R.drawable.star1);
				break;
			case 2:
				recommendStarView.setImageResource(R.drawable.star2);
				break;
			case 3:
				recommendStarView.setImageResource(R.drawable.star3);
				break;
			case 4:
				recommendStarView.setImageResource(R.drawable.star4);
				break;
			case 5:
				recommendStarView.setImageResource(R.drawable.star5);
				break;
			default:
				recommendStarView.setImageResource(R.drawable.star3);
				break;
		}
		// The main picture uses tup, while onBeforeShare uses the separate xiaot image for the
		// share thumbnail.
		ImageLoaderHelper.getInstance(this).displayImage(pinzhong.tup, pinzhongImageView);
		
		// Feature HTML is loaded only when teztx has text. Otherwise both the section layout and
		// the WebView are set to GONE.
		if (pinzhong.teztx != null && pinzhong.teztx.length() > 0) {
			String data_style = "<style>.mystyle{color:#555555;font-size:14px;line-height:24px;}</style>";
			String data = "<div class='mystyle'>" + pinzhong.teztx + "</div>";
			String content = data_style + data;
			featureWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
			featureLayout.setVisibility(View.VISIBLE);
			featureWebView.setVisibility(View.VISIBLE);
		} else {
			featureLayout.setVisibility(View.GONE);
			featureWebView.setVisibility(View.GONE);
		}
		
		// Each optional section switches its layout and its text view together. The text is
		// cleared when the section is hidden, so no text from an earlier fill is left behind.
		if (pinzhong.chanlbx != null && pinzhong.chanlbx.length() > 0) {
			yieldLayout.setVisibility(View.VISIBLE);
			yieldView.setVisibility(View.VISIBLE);
			yieldView.setText(pinzhong.chanlbx);
		} else {
			yieldLayout.setVisibility(View.GONE);
			yieldView.setVisibility(View.GONE);
			yieldView.setText("");
		}
		
		if (pinzhong.zaipyd != null && pinzhong.zaipyd.length() > 0) {
			plantingLayout.setVisibility(View.VISIBLE);
			plantingView.setVisibility(View.VISIBLE);
			plantingView.setText(pinzhong.zaipyd);
		} else {
			plantingLayout.setVisibility(View.GONE);
			plantingView.setVisibility(View.GONE);
			plantingView.setText("");
		}
		
		if (pinzhong.shiyqy != null && pinzhong.shiyqy.length() > 0) {
			areaLayout.setVisibility(View.VISIBLE);
			areaView.setVisibility(View.VISIBLE);
			areaView.setText(pinzhong.shiyqy);
		} else {
			areaLayout.setVisibility(View.GONE);
			areaView.setVisibility(View.GONE);
			areaView.setText("");
		}
		
		// The view counter changes only for a positive count.
		if (pinzhong.pageView != null && pinzhong.pageView > 0)
			pageViewText.setText("已浏览 " + pinzhong.pageView + " 次");
		
		// 更新赞与收藏数量的显示
		updateZanCount(pinzhong.zanCount, pinzhong.zanSelf);
		updateFavoriteView(pinzhong.favoriteCount);
	}
	
	@Override
	protected void onContentReady() {
		// The detail request is posted first. initAdapter then issues the recommend request
		// through loadRecommend.
		loadDetail();
		initAdapter();
	}
	
	@Override
	protected void onBeforeShare() {
		super.onBeforeShare();
		// Share title and description come from the variety name and the breeding unit, with null
		// replaced by an empty string.
		if (null != pinzhong) {
			shareTitle = pinzhong.pinzmc == null ? "" : pinzhong.pinzmc;
			shareDescription = pinzhong.yucdwpzqr == null ? "" : pinzhong.yucdwpzqr;
			ImageLoaderHelper.getInstance(getApplicationContext())
					.displayLauncherIcon(pinzhong.xiaot, thumbImage);
		}
	}
	
	public void loadDetail() {
		if (NetworkAlert.alertIfNetworkOff())
			return;
		Map<String, String> data = new HashMap<String, String>();
		data.put("id", yuanbId + "");
		HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile//pinzhong/detail", new PinZhongDetailCallback(this), data);
	}
	
	/**
	 * 加载推荐列表
	 */
	public void loadRecommend() {
		// Stops before building the form when NetworkAlert reports the network is off.
		if (NetworkAlert.alertIfNetworkOff())
			return;
		Map<String, String> data = new HashMap<String, String>();
		data.put("id", yuanbId + "");
		// Example: a category of "pz_pzq" or "PZ_PZQ" sends type 品种权; any other value sends 育成.
		if (category.equalsIgnoreCase("pz_pzq"))
			data.put("type", "品种权");
		else
			data.put("type", "育成");
		data.put("dal", dal);
		data.put("xiaol", xiaol);
		data.put("fenlei", tongyfl);
		HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile//pinzhong/recommend", new PinZhongRecommendCallback(this), data);
	}
	
	final void adjustListHeight() {
		// The adapter is refreshed first, so getCount reflects the current recommendList.
		recommendAdapter.notifyDataSetChanged();
		
		int totalHeight = 0;
		for (int i = 0; i < recommendAdapter.getCount(); i++) {
			// Each row is built fresh, with no recycled view. measure(0, 0) measures it with an
			// unspecified size, which gives its natural height.
			View listItem = recommendAdapter.getView(i, null, recommendListView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		
		ViewGroup.LayoutParams params = recommendListView.getLayoutParams();
		// Example: three rows of 120px with a 2px divider give 360 + 2 × 2 = 364. Math.max keeps
		// an empty list at height 0 rather than minus one divider.
		params.height = totalHeight + (recommendListView.getDividerHeight() * Math.max(0, recommendAdapter.getCount() - 1));
		// Fixing the height to the sum of all rows makes the ListView lay out every recommendation
		// at once instead of scrolling within a smaller box.
		recommendListView.setLayoutParams(params);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
}
