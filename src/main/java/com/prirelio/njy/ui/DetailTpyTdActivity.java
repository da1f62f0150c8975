/*
 * Shows one service-team record fetched by id, with no recommendation list and the bottom action
 * bar hidden. onCreate reads the id, then runs findViews, bindClicks and onContentReady in order.
 * onContentReady shows a fixed title and posts the detail request with a callback holding this
 * activity. bindData later replaces the title with item.zhiscqlx and fills the remaining views.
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
import com.prirelio.njy.model.ServiceTeamItem;
import com.prirelio.njy.net.HttpHelper;
import com.prirelio.njy.util.ImageLoaderHelper;
import com.prirelio.njy.util.NetworkAlert;

import java.util.HashMap;
import java.util.Map;

public class DetailTpyTdActivity extends BaseActivityForDetail {
	private ImageView backButton;
	private TextView titleText;
	
	private TextView areaText, serviceIndustryText, dispatchUnitText,
				leadExpertText, contactPhoneText, teamSizeText, teamMembersText;
	
	private ImageView coverImage;
	private LinearLayout bottomBar;
	
	ServiceTeamItem item;

	
	@Override
	protected void findViews() {
		super.findViews();
		
		backButton = (ImageView) findView(R.id.iv_back);
		titleText = (TextView) findView(R.id.tv_title);
		findView(R.id.iv_filter).setVisibility(View.GONE);
		findView(R.id.iv_search).setVisibility(View.GONE);
		
		areaText = (TextView) findView(R.id.tv_xian);
		serviceIndustryText = (TextView) findView(R.id.tv_fuwuchanye);
		dispatchUnitText = (TextView) findView(R.id.tv_paichudanwei);
		leadExpertText = (TextView) findView(R.id.tv_shouxizhuanjia);
		contactPhoneText = (TextView) findView(R.id.tv_lianxidianhua);
		teamSizeText = (TextView) findView(R.id.tv_tuanduirenshu);
		teamMembersText = (TextView) findView(R.id.tv_tuanduichengyuan);
		coverImage = (ImageView) findView(R.id.iv_tup);
		bottomBar = (LinearLayout) findView(R.id.ll_actionbar_bottom);
		bottomBar.setVisibility(View.GONE);
	}
	
	@Override
	protected void bindClicks() {
		super.bindClicks();
		
		backButton.setOnClickListener(this);
	}
	
	@Override
	protected void onContentReady() {
		titleText.setText(R.string.title_td_tpy);
		
		loadDetail();
	}
	
	@Override
	protected void onBeforeShare() {
		super.onBeforeShare();
		
		if(item!=null)
		{
			// Shares the team-member text and contact phone, with null fields turned into empty
			// strings; here the thumbnail uses tup, the same field as the cover.
			shareTitle = item.tuandcy == null ? "":item.tuandcy;
			shareDescription = item.lianxdh == null ? "":item.lianxdh;
			ImageLoaderHelper.getInstance(getApplicationContext())
					.displayLauncherIcon(item.tup, thumbImage);
		}

	}
	
	/**
	 * Expects item and item.tup to be non-null; this screen reformats no dates and shows no rating
	 * or intro.
	 */
	final void bindData() {
		titleText.setText(item.zhiscqlx);
		
		// The test is case-sensitive, so a name ending in ".Png" fails every check and hides the
		// cover view.
		if(item.tup.endsWith(".jpg") || item.tup.endsWith(".JPG")
				|| item.tup.endsWith(".jpeg") || item.tup.endsWith(".JPEG")
				|| item.tup.endsWith(".png") || item.tup.endsWith(".PNG"))
		{
			ImageLoaderHelper.getInstance(this).displayImage(item.tup, coverImage);
		}
		else
			coverImage.setVisibility(View.GONE);
		
		// The area line joins two location fields with a single space.
		areaText.setText((item.jiedds)+" "+item.jiedxq);
		serviceIndustryText.setText(item.fuwcy);
		dispatchUnitText.setText(item.paicdw);
		leadExpertText.setText(item.shouxzj);
		contactPhoneText.setText(item.lianxdh);
		teamSizeText.setText(item.rens);
		teamMembersText.setText(item.tuandcy);
	}


	//////////////////////////////////////////////////
	// online data operation
	public void loadDetail() {
		// With no network, the request is skipped and item stays null.
		if (NetworkAlert.alertIfNetworkOff())
			return;
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", yuanbId+"");

		HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile//tepaiyuan/detail/td", new TpyTdDetailCallback(this), params);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		setContentView(R.layout.activity_detail_tpy_team);
		
		// An Intent without the id extra yields 0, which is still sent as the request id.
		yuanbId = getIntent().getIntExtra("id", 0);
		category = "tpy_td";
		
		findViews();
		bindClicks();
		onContentReady();

	}

}
