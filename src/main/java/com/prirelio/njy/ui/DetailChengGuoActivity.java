/*
 * Shows one achievement record and a list of related records. onCreate reads the record id and
 * three classification extras, wires the views, then sends two independent form posts: one for the
 * record and one for related records. Each reply goes to a callback object that is handed this
 * activity. bindData copies a loaded chengGuo into the views, and adjustListHeight resizes the
 * related list after its rows change. Like, favorite, page-view and share handling come from
 * BaseActivityForDetail, which this class feeds through category, shareTitle, shareDescription and
 * thumbImage.
 */
package com.prirelio.njy.ui;

import android.content.Intent;
import android.content.SharedPreferences;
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
import com.prirelio.njy.model.AwardItem;
import com.prirelio.njy.net.HttpHelper;
import com.prirelio.njy.ui.adapter.AchievementAdapter;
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
 * 详情 - 成果
 */
public class DetailChengGuoActivity extends BaseActivityForDetail
{
	/**
	 * Created empty in setupRecommendList and handed to recommendAdapter.
	 */
	List<AwardItem> recommendList;
	/**
	 * Null until a detail reply is assigned; bindData needs it set, while onBeforeShare checks for
	 * null.
	 */
	AwardItem chengGuo;

	private ImageView ivBack;
	private TextView tvTitle;
	private TextView tvDetailTitle;
	private TextView tvAuthor;
	private TextView tvTime;
	private TextView tvAwardName;
	private TextView tvCompleteUnit;
	private TextView tvCompleteCount;
	private TextView tvTrustUnit;
	private TextView tvContact;
	private TextView tvPhone;
	private ImageView ivPicture;
	private ImageView ivStar;
	private WebView wvIntro;
	private ListView lvRecommend;

	private AchievementAdapter recommendAdapter;

	/**
	 * The adapter and item listener are in place before loadRecommend sends its request, so both
	 * exist before any reply can arrive.
	 */
	private void setupRecommendList()
	{
		recommendList = new ArrayList<AwardItem>();
		recommendAdapter = new AchievementAdapter(this, recommendList);
		lvRecommend.setAdapter(recommendAdapter);
		lvRecommend.setOnItemClickListener(new DetailChengGuoItemClickListener(this));
		loadRecommend();
	}

	/**
	 * Copies chengGuo into the views, and also rewrites fabrq and a null tuijd inside chengGuo
	 * itself, so the model keeps the values shown.
	 */
	final void bindData()
	{
		tvTitle.setText(chengGuo.zhiscqlx);
		tvDetailTitle.setText(chengGuo.chenggmc);
		tvAuthor.setText(chengGuo.zuoz);

		try
		{
			// Cuts the publish timestamp down to the day by parsing with the full pattern and
			// reformatting. A string that does not match keeps its raw form, including one already
			// cut by an earlier call, because ParseException is only logged.
			SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
			Date date = formater.parse(chengGuo.fabrq);
			formater.applyPattern("yyyy-MM-dd");
			chengGuo.fabrq = formater.format(date);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		tvTime.setText(chengGuo.fabrq);

		// Only URLs ending in jpg, jpeg or png, all lower or all upper case, are loaded; anything
		// else, such as a mixed-case .Jpg, hides the picture.
		if (!chengGuo.tup.endsWith(".jpg") && !chengGuo.tup.endsWith(".JPG") && !chengGuo.tup.endsWith(".jpeg") && !chengGuo.tup.endsWith(".JPEG") && !chengGuo.tup.endsWith(".png") && !chengGuo.tup.endsWith(".PNG"))
		{
			ivPicture.setVisibility(View.GONE);
		}
		else
		{
			ImageLoaderHelper.getInstance(this).displayImage(chengGuo.tup, ivPicture);
		}
		tvAwardName.setText(chengGuo.nianf + " " + chengGuo.jiangxmc);
		tvCompleteUnit.setText(chengGuo.diywcdw);
		tvCompleteCount.setText(chengGuo.diywcr + " 等");
		tvTrustUnit.setText(chengGuo.yitdw);
		tvContact.setText(chengGuo.lianxr);
		tvPhone.setText(chengGuo.lianxdh);
		// A missing rating falls back to three stars; the default branch does the same for values
		// outside 1 to 5, so 0 or 7 both show star3.
		if (chengGuo.tuijd == null)
		{
			chengGuo.tuijd = 3;
		}
		switch (chengGuo.tuijd)
		{
			case 1:
				ivStar.setImageResource(R.drawable.star1);
				break;
			case 2:
				ivStar.setImageResource(R.drawable.star2);
				break;
			case 3:
				ivStar.setImageResource(R.drawable.star3);
				break;
			case 4:
				ivStar.setImageResource(R.drawable.star4);
				break;
			case 5:
				ivStar.setImageResource(R.drawable.star5);
				break;
			default:
				ivStar.setImageResource(R.drawable.star3);
				break;
		}
		// A null intro becomes an empty div rather than the text null.
		String html = "<style>.mystyle{color:#555555;font-size:14px;line-height:24px;}</style>"
				+ "<div class='mystyle'>" + (chengGuo.chenggjj == null ? "" : chengGuo.chenggjj) + "</div>";
		wvIntro.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

		// pageViewText changes only for a positive count; null or 0 leaves its current text.
		if (chengGuo.pageView != null && chengGuo.pageView > 0)
		{
			pageViewText.setText("已浏览 " + chengGuo.pageView + " 次");
		}

		updateZanCount(chengGuo.zanCount, chengGuo.zanSelf);
		updateFavoriteView(chengGuo.favoriteCount);
	}

	/**
	 * Fixes the list height to its full content: each row is built and measured unconstrained,
	 * then dividers between rows are added. For example, 3 rows of 120 px with a 2 px divider give
	 * 360 + 2 × 2 = 364 px; an empty adapter gives 0.
	 */
	final void adjustListHeight()
	{
		// Notifies first so getCount matches the current list before rows are measured.
		recommendAdapter.notifyDataSetChanged();
		int totalHeight = 0;
		for (int i = 0; i < recommendAdapter.getCount(); i++)
		{
			View listItem = recommendAdapter.getView(i, null, lvRecommend);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = lvRecommend.getLayoutParams();
		params.height = totalHeight + (lvRecommend.getDividerHeight() * Math.max(0, recommendAdapter.getCount() - 1));
		lvRecommend.setLayoutParams(params);
	}

	@Override
	protected void findViews()
	{
		super.findViews();
		ivBack = findView(R.id.iv_back);
		tvTitle = findView(R.id.tv_title);
		findView(R.id.iv_filter).setVisibility(View.GONE);
		findView(R.id.iv_search).setVisibility(View.GONE);
		tvDetailTitle = findView(R.id.tv_detail_title);
		tvAuthor = findView(R.id.tv_author);
		tvTime = findView(R.id.tv_time);
		tvAwardName = findView(R.id.tv_jiangxiangmingcheng);
		tvCompleteUnit = findView(R.id.tv_wanchengdanwei);
		tvCompleteCount = findView(R.id.tv_wanchengren);
		tvTrustUnit = findView(R.id.tv_yituodanwei);
		tvContact = findView(R.id.tv_lianxiren);
		tvPhone = findView(R.id.tv_lianxidianhua);
		ivPicture = findView(R.id.iv_tup);
		ivStar = findView(R.id.iv_tuijiandu);
		wvIntro = findView(R.id.wv_jianjie);
		lvRecommend = findView(R.id.lv_recommend);
	}

	@Override
	protected void bindClicks()
	{
		super.bindClicks();
		ivBack.setOnClickListener(this);
	}

	@Override
	protected void onContentReady()
	{
		loadDetail();
		setupRecommendList();
	}

	@Override
	protected void onBeforeShare()
	{
		super.onBeforeShare();
		// Before the detail loads, the base class's share values stay as they were; a null name or
		// contact becomes an empty string.
		if (chengGuo != null)
		{
			shareTitle = chengGuo.chenggmc == null ? "" : chengGuo.chenggmc;
			shareDescription = chengGuo.lianxr == null ? "" : chengGuo.lianxr;
			ImageLoaderHelper.getInstance(getApplicationContext()).displayLauncherIcon(chengGuo.xiaot, thumbImage);
		}
	}

	public void loadDetail()
	{
		// Sends the request only when alertIfNetworkOff returns false.
		if (!NetworkAlert.alertIfNetworkOff())
		{
			SharedPreferences config = getSharedPreferences("njy", MODE_PRIVATE);
			// Sends 0 as userId when no id has been stored under user_id.
			int userId = config.getInt("user_id", 0);
			Map<String, String> params = new HashMap<String, String>();
			params.put("id", yuanbId + "");
			params.put("userId", userId + "");
			HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile//chengguo/detail", new DetailChengGuoDetailCallback(this), params);
		}
	}

	public void loadRecommend()
	{
		if (!NetworkAlert.alertIfNetworkOff())
		{
			Map<String, String> params = new HashMap<String, String>();
			params.put("id", yuanbId + "");
			// Any classification extra the intent lacked goes into the map as null.
			params.put("dal", dal);
			params.put("xiaol", xiaol);
			params.put("fenlei", tongyfl);
			HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile//chengguo/recommend", new DetailChengGuoRecommendCallback(this), params);
		}
	}

	@Override
	public void onClick(View view)
	{
		super.onClick(view);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, since Android rejects feature
		// requests once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_detail_chengguo);

		Intent intent = getIntent();
		// A missing id extra becomes 0 and is sent as-is in both requests.
		yuanbId = intent.getIntExtra("id", 0);
		tongyfl = intent.getStringExtra("tongyfl");
		dal = intent.getStringExtra("dal");
		xiaol = intent.getStringExtra("xiaol");
		category = "cg";

		// Views must be found before clicks are bound and before onContentReady, whose requests
		// and adapter setup use those fields.
		findViews();
		bindClicks();
		onContentReady();
	}
}
