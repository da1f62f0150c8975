/*
 * Shows one technology record and a list of related records. onCreate reads the id and
 * classification extras, wires the views, and sends one request for the TechItem and one for
 * related items. Each reply goes to a callback that receives this activity. bindData fills the
 * views from jiShu, and adjustListHeight sizes the related list to all its rows.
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
import com.prirelio.njy.model.TechItem;
import com.prirelio.njy.net.HttpHelper;
import com.prirelio.njy.ui.adapter.TechnologyAdapter;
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
 * 详情 - 技术
 */
public class DetailJiShuActivity extends BaseActivityForDetail
{
	List<TechItem> recommendList;
	/**
	 * Null until a detail reply is assigned; onBeforeShare checks for null, while bindData needs
	 * it set.
	 */
	TechItem jiShu;

	private ImageView ivBack;
	private TextView tvTitle;
	private TextView tvDetailTitle;
	private TextView tvAuthor;
	private TextView tvTime;
	private TextView tvUnit;
	private TextView tvContact;
	private TextView tvPhone;
	private ImageView ivPicture;
	private ImageView ivStar;
	private WebView wvIntro;
	private ListView lvRecommend;

	private TechnologyAdapter recommendAdapter;

	/**
	 * Adapter and listener exist before loadRecommend sends its request, so a reply always finds
	 * them.
	 */
	private void setupRecommendList()
	{
		recommendList = new ArrayList<TechItem>();
		recommendAdapter = new TechnologyAdapter(this, recommendList);
		lvRecommend.setAdapter(recommendAdapter);
		lvRecommend.setOnItemClickListener(new DetailJiShuItemClickListener(this));
		loadRecommend();
	}

	/**
	 * Fills the views from jiShu, and rewrites jiShu.fabrq and a null jiShu.tuijd in place.
	 */
	final void bindData()
	{
		tvTitle.setText(jiShu.zhiscqlx);
		tvDetailTitle.setText(jiShu.shiyjsmc);
		tvAuthor.setText(jiShu.zuoz);

		try
		{
			// Shortens the timestamp to the day; an unparsable value, or one already shortened, is
			// shown unchanged because the exception is only logged.
			SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
			Date date = formater.parse(jiShu.fabrq);
			formater.applyPattern("yyyy-MM-dd");
			jiShu.fabrq = formater.format(date);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		tvTime.setText(jiShu.fabrq);

		// Extensions are matched case-sensitively in lower or upper form only; any other URL hides
		// the picture.
		if (!jiShu.tup.endsWith(".jpg") && !jiShu.tup.endsWith(".JPG") && !jiShu.tup.endsWith(".jpeg") && !jiShu.tup.endsWith(".JPEG") && !jiShu.tup.endsWith(".png") && !jiShu.tup.endsWith(".PNG"))
		{
			ivPicture.setVisibility(View.GONE);
		}
		else
		{
			ImageLoaderHelper.getInstance(this).displayImage(jiShu.tup, ivPicture);
		}
		tvUnit.setText(jiShu.jisytdw);
		tvContact.setText(jiShu.lianxr);
		tvPhone.setText(jiShu.lianxdh);
		// A null rating becomes 3, and any value outside 1 to 5 also shows star3.
		if (jiShu.tuijd == null)
		{
			jiShu.tuijd = 3;
		}
		switch (jiShu.tuijd)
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
		// A null intro gives an empty styled div.
		String resultData = "<style>.mystyle{color:#555555;font-size:14px;line-height:24px;}</style>"
				+ "<div class='mystyle'>" + (jiShu.shiyjsjj == null ? "" : jiShu.shiyjsjj) + "</div>";
		wvIntro.loadDataWithBaseURL(null, resultData, "text/html", "UTF-8", null);

		// Null or 0 views leave pageViewText untouched.
		if (jiShu.pageView != null && jiShu.pageView > 0)
		{
			pageViewText.setText("已浏览 " + jiShu.pageView + " 次");
		}

		updateZanCount(jiShu.zanCount, jiShu.zanSelf);
		updateFavoriteView(jiShu.favoriteCount);
	}

	/**
	 * Height = sum of measured rows + divider × (rows − 1); for example, 4 rows of 100 px with a 1
	 * px divider give 403 px, and an empty list gives 0.
	 */
	final void adjustListHeight()
	{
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
		tvUnit = findView(R.id.tv_yituodanwei);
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
		// Share title is the technology name and the description is jisytdw; nulls become empty
		// strings.
		if (jiShu != null)
		{
			shareTitle = jiShu.shiyjsmc == null ? "" : jiShu.shiyjsmc;
			shareDescription = jiShu.jisytdw == null ? "" : jiShu.jisytdw;
			ImageLoaderHelper.getInstance(getApplicationContext()).displayLauncherIcon(jiShu.xiaot, thumbImage);
		}
	}

	public void loadDetail()
	{
		if (!NetworkAlert.alertIfNetworkOff())
		{
			// Only the record id is sent here; no user id goes with this detail request.
			Map<String, String> params = new HashMap<String, String>();
			params.put("id", yuanbId + "");
			HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile//jishu/detail", new DetailJiShuDetailCallback(this), params);
		}
	}

	public void loadRecommend()
	{
		if (!NetworkAlert.alertIfNetworkOff())
		{
			// The server gets the id and the three intent extras, which are null when absent.
			Map<String, String> params = new HashMap<String, String>();
			params.put("id", yuanbId + "");
			params.put("dal", dal);
			params.put("xiaol", xiaol);
			params.put("fenlei", tongyfl);
			HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile//jishu/recommend", new DetailJiShuRecommendCallback(this), params);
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
		// The window feature has to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_detail_jishu);

		Intent intent = getIntent();
		yuanbId = intent.getIntExtra("id", 0);
		tongyfl = intent.getStringExtra("tongyfl");
		dal = intent.getStringExtra("dal");
		xiaol = intent.getStringExtra("xiaol");
		// Tag read by the base class for this screen; the other detail screens set cg and jy.
		category = "js";

		findViews();
		bindClicks();
		onContentReady();
	}
}
