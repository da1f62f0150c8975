/*
 * Shows one dispatched-specialist record fetched by id, with the bottom action bar hidden.
 * onCreate reads only the id, then runs findViews, bindClicks and onContentReady in that order.
 * onContentReady sets a fixed title and sends the detail request, whose callback is handed this
 * activity. bindData then fills the views from item and replaces the fixed title with
 * item.zhiscqlx.
 */
package com.prirelio.njy.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirelio.njy.R;
import com.prirelio.njy.frame.BaseActivityForDetail;
import com.prirelio.njy.model.BookingItem;
import com.prirelio.njy.net.HttpHelper;
import com.prirelio.njy.util.ImageLoaderHelper;
import com.prirelio.njy.util.NetworkAlert;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DetailTpyActivity extends BaseActivityForDetail {

	private ImageView backButton;
	private TextView titleText;
	
	private TextView nameText, dispatchAreaText, dispatchTimeText,
				specialtyText, dispatchUnitText, contactPhoneText, mobileText;
	
	private ImageView coverImage;
	private LinearLayout bottomBar;
	
	BookingItem item;

	
	@Override
	protected void findViews() {
		super.findViews();
		
		backButton = (ImageView) findView(R.id.iv_back);
		titleText = (TextView) findView(R.id.tv_title);
		findView(R.id.iv_filter).setVisibility(View.GONE);
		findView(R.id.iv_search).setVisibility(View.GONE);
		
		nameText = (TextView) findView(R.id.tv_name);
		dispatchAreaText = (TextView) findView(R.id.tv_paizhudiqu);
		dispatchTimeText = (TextView) findView(R.id.tv_paizhushijian);
		specialtyText = (TextView) findView(R.id.tv_zhuanyetechang);
		dispatchUnitText = (TextView) findView(R.id.tv_paichudanwei);
		contactPhoneText = (TextView) findView(R.id.tv_lianxidianhua);
		mobileText = (TextView) findView(R.id.tv_shoujihao);
		coverImage = (ImageView) findView(R.id.iv_tup);
		bottomBar = (LinearLayout) findView(R.id.ll_actionbar_bottom);
		// The bottom action bar is hidden as soon as it is found, so this screen never shows it.
		bottomBar.setVisibility(View.GONE);
	}
	
	@Override
	protected void bindClicks() {
		super.bindClicks();
		
		backButton.setOnClickListener(this);
	}
	
	@Override
	protected void onContentReady() {
		titleText.setText(R.string.title_tpy);
		
		loadDetail();
	}
	
	@Override
	protected void onBeforeShare() {
		super.onBeforeShare();
		
		if(item!=null)
		{
			// Shares the person's name and mobile number, with null fields turned into empty
			// strings; the thumbnail comes from zhongt, not the cover field tup.
			shareTitle = item.xingm == null ? "":item.xingm;
			shareDescription = item.shoujhm == null ? "":item.shoujhm;
			ImageLoaderHelper.getInstance(getApplicationContext())
					.displayLauncherIcon(item.zhongt, thumbImage);
		}

	}
	
	/**
	 * Expects item and item.tup to be non-null, and rewrites item.kaissj and item.jiessj in place
	 * to their date-only form.
	 */
	final void bindData() {
		titleText.setText(item.zhiscqlx);
		
		// The suffix test is case-sensitive: only all-lower or all-upper jpg, jpeg or png names
		// load, and any other name hides the cover view.
		if(item.tup.endsWith(".jpg") || item.tup.endsWith(".JPG")
				|| item.tup.endsWith(".jpeg") || item.tup.endsWith(".JPEG")
				|| item.tup.endsWith(".png") || item.tup.endsWith(".PNG"))
		{
			ImageLoaderHelper.getInstance(this).displayImage(item.tup, coverImage);
		}
		else
			coverImage.setVisibility(View.GONE);
		
		nameText.setText(item.xingm);
		dispatchAreaText.setText((item.paizds)+" "+item.paizxq+" "+item.paizxz);
		specialtyText.setText(item.zhuanytc);
		dispatchUnitText.setText(item.danw);
		contactPhoneText.setText(item.guddh);
		mobileText.setText(item.shoujhm);
		SimpleDateFormat formater = new java.text.SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		try {
			// Both values are parsed before either is reassigned, so if the end date fails to
			// parse, the start date also keeps its original long form.
			Date dStart = formater.parse(item.kaissj);
			Date dEnd = formater.parse(item.jiessj);
			formater.applyPattern("yyyy-MM-dd");
			item.kaissj = formater.format(dStart);
			item.jiessj = formater.format(dEnd);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		// Shows the range as the start, a spaced dash, then the end.
		dispatchTimeText.setText((item.kaissj)+" - "+item.jiessj);
	}


	//////////////////////////////////////////////////
	// online data operation
	public void loadDetail() {
		// With no network, no request goes out and item stays null, which onBeforeShare tolerates.
		if (NetworkAlert.alertIfNetworkOff())
			return;
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", yuanbId+"");

		HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile//tepaiyuan/detail", new TpyDetailCallback(this), params);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, which is why it directly follows super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		setContentView(R.layout.activity_detail_tpy);
		
		yuanbId = getIntent().getIntExtra("id", 0);
		category = "tpy";
		
		findViews();
		bindClicks();
		onContentReady();

	}

}
