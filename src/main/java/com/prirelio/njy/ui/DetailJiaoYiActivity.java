/*
 * Shows a transaction information record together with its transaction history. onContentReady
 * sends two independent requests, one for the detail and one for the history list, each answered
 * by a callback that receives this activity. bindData fills the views from jiaoYi, and showRecords
 * sums up jiaoYiList as a count plus its first entry. The more link opens
 * DetailJiaoYiXingWeiActivity with the whole list passed through the intent.
 */
package com.prirelio.njy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirelio.njy.R;
import com.prirelio.njy.frame.BaseActivityForDetail;
import com.prirelio.njy.model.InfoItem;
import com.prirelio.njy.model.TransactionItem;
import com.prirelio.njy.net.HttpHelper;
import com.prirelio.njy.util.ImageLoaderHelper;
import com.prirelio.njy.util.NetworkAlert;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 详情 - 交易
 */
public class DetailJiaoYiActivity extends BaseActivityForDetail
{
	/**
	 * Starts as an empty ArrayList, so showRecords and the more link have a list to work with
	 * before any reply.
	 */
	List<TransactionItem> jiaoYiList = new ArrayList<TransactionItem>();
	/**
	 * Null until the detail reply is assigned; onBeforeShare guards against that, bindData does
	 * not.
	 */
	InfoItem jiaoYi;

	private ImageView ivBack;
	private TextView tvTitle;
	private TextView tvDetailTitle;
	private TextView tvAuthor;
	private TextView tvTime;
	private ImageView ivPicture;
	private WebView wvContent;
	private TextView tvUnit;
	private TextView tvContact;
	private TextView tvPhone;
	private TextView tvRecordCount;
	private TextView tvRecordMore;
	private TextView tvRecordContent;
	private TextView tvRecordTime;
	private TextView tvRecordUnit;
	private LinearLayout llRecordTime;
	private LinearLayout llRecordUnit;

	/**
	 * Rewrites jiaoYi.fabrq in place with the day-only date.
	 */
	final void bindData()
	{
		tvTitle.setText(jiaoYi.zhiscqlx);
		tvDetailTitle.setText(jiaoYi.biaot);
		tvAuthor.setText(jiaoYi.zuoz);

		try
		{
			// Only a full timestamp is shortened; anything else is shown as received.
			SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
			Date date = formater.parse(jiaoYi.fabrq);
			formater.applyPattern("yyyy-MM-dd");
			jiaoYi.fabrq = formater.format(date);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		tvTime.setText(jiaoYi.fabrq);

		// Pictures load only for lower- or upper-case jpg, jpeg or png endings; otherwise the view
		// is hidden.
		if (!jiaoYi.tup.endsWith(".jpg") && !jiaoYi.tup.endsWith(".JPG") && !jiaoYi.tup.endsWith(".jpeg") && !jiaoYi.tup.endsWith(".JPEG") && !jiaoYi.tup.endsWith(".png") && !jiaoYi.tup.endsWith(".PNG"))
		{
			ivPicture.setVisibility(View.GONE);
		}
		else
		{
			ImageLoaderHelper.getInstance(this).displayImage(jiaoYi.tup, ivPicture);
		}
		String resultData = "<style>.mystyle{color:#555555;font-size:14px;line-height:24px;}</style>"
				+ "<div class='mystyle'>" + jiaoYi.neir + "</div>";
		wvContent.loadDataWithBaseURL(null, resultData, "text/html", "UTF-8", null);

		// Each contact line is its label from string resources followed by the value.
		tvUnit.setText(getResources().getString(R.string.detail_lianxidanwei) + jiaoYi.lianxdw);
		tvContact.setText(getResources().getString(R.string.detail_lianxiren) + jiaoYi.lianxr);
		tvPhone.setText(getResources().getString(R.string.detail_lianxidianhua) + jiaoYi.lianxdh);

		// The page-view text changes only for a positive count.
		if (jiaoYi.pageView != null && jiaoYi.pageView > 0)
		{
			pageViewText.setText("已浏览 " + jiaoYi.pageView + " 次");
		}

		updateZanCount(jiaoYi.zanCount, jiaoYi.zanSelf);
		updateFavoriteView(jiaoYi.favoriteCount);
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
		ivPicture = findView(R.id.iv_tup);
		wvContent = findView(R.id.wv_jianjie);
		tvUnit = findView(R.id.tv_dw);
		tvContact = findView(R.id.tv_lxr);
		tvPhone = findView(R.id.tv_lxdh);
		tvRecordCount = findView(R.id.tv_jyjl_count);
		tvRecordMore = findView(R.id.tv_jyjl_more);
		tvRecordContent = findView(R.id.tv_jyjl_content);
		tvRecordTime = findView(R.id.tv_jyjl_time);
		tvRecordUnit = findView(R.id.tv_jyjl_dw);
		llRecordTime = findView(R.id.ll_jyjl_time);
		llRecordUnit = findView(R.id.ll_jyjl_dw);
	}

	@Override
	protected void bindClicks()
	{
		super.bindClicks();
		ivBack.setOnClickListener(this);
		tvRecordMore.setOnClickListener(this);
	}

	@Override
	protected void onContentReady()
	{
		loadDetail();
		loadRecordList();
	}

	@Override
	protected void onBeforeShare()
	{
		super.onBeforeShare();
		if (jiaoYi != null)
		{
			shareTitle = jiaoYi.biaot == null ? "" : jiaoYi.biaot;
			shareDescription = jiaoYi.zuoz == null ? "" : jiaoYi.zuoz;
			ImageLoaderHelper.getInstance(getApplicationContext()).displayLauncherIcon(jiaoYi.xiaot, thumbImage);
		}
	}

	/**
	 * With records, shows the total in the heading and the first record's name, date and receiving
	 * unit. For example, 4 records give the heading suffix "  (4)". With none, the heading reads
	 * (0) and the more link and detail rows are hidden.
	 */
	public void showRecords()
	{
		if (jiaoYiList != null && jiaoYiList.size() > 0)
		{
			TransactionItem item = jiaoYiList.get(0);
			tvRecordCount.setText(getResources().getString(R.string.detail_jiaoyixingwei) + "  (" + jiaoYiList.size() + ")");
			tvRecordContent.setText(item.jiaoymc);

			try
			{
				// Shortens the first record's date in place. The extra catch also covers a null
				// jiaoysj, which parse rejects with a NullPointerException, so the date is then
				// shown unchanged.
				SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
				Date date = formater.parse(item.jiaoysj);
				formater.applyPattern("yyyy-MM-dd");
				item.jiaoysj = formater.format(date);
			}
			catch (ParseException e)
			{
				e.printStackTrace();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			tvRecordTime.setText(item.jiaoysj);
			tvRecordUnit.setText(item.shourdw);

			// Made visible again here because an earlier call with an empty list may have hidden
			// them.
			tvRecordMore.setVisibility(View.VISIBLE);
			llRecordTime.setVisibility(View.VISIBLE);
			llRecordUnit.setVisibility(View.VISIBLE);
		}
		else
		{
			tvRecordCount.setText(getResources().getString(R.string.detail_jiaoyixingwei) + "  (0)");
			tvRecordMore.setVisibility(View.GONE);
			llRecordTime.setVisibility(View.GONE);
			llRecordUnit.setVisibility(View.GONE);
		}
	}

	public void loadDetail()
	{
		if (!NetworkAlert.alertIfNetworkOff())
		{
			Map<String, String> params = new HashMap<String, String>();
			params.put("id", yuanbId + "");
			HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile//jiaoyi/detail", new DetailJiaoYiDetailCallback(this), params);
		}
	}

	public void loadRecordList()
	{
		if (!NetworkAlert.alertIfNetworkOff())
		{
			// Fetches the transaction history for the same record id; the reply goes to
			// DetailJiaoYiListCallback.
			Map<String, String> params = new HashMap<String, String>();
			params.put("id", yuanbId + "");
			HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile//jiaoyi/xwlist", new DetailJiaoYiListCallback(this), params);
		}
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			// Passes the whole list under jyxw; the receiving screen reads the same key.
			case R.id.tv_jyjl_more:
				Intent intent = new Intent(this, DetailJiaoYiXingWeiActivity.class);
				// The cast only works for a Serializable list; the field starts as an ArrayList,
				// which is.
				intent.putExtra("jyxw", (Serializable) jiaoYiList);
				startActivity(intent);
				break;
		}
		// The base handler still runs for every view, including the more link.
		super.onClick(view);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_detail_jiaoyi);

		Intent intent = getIntent();
		yuanbId = intent.getIntExtra("id", 0);
		// Only the id extra is read; this screen sends no classification values.
		category = "jy";

		findViews();
		bindClicks();
		onContentReady();
	}
}
