/*
 * Shows two lists behind a pair of tab labels, tv_zhuanhua and tv_jiaoyi, with only one list
 * visible at a time. onCreate finds the views and wires clicks to onClick. initData then gives
 * each ListView its own TradeAdapter over its own list and selects the zhuanhua tab. Selecting a
 * tab recolours both labels, swaps which list is visible, and posts a form request whose type
 * field is "1" for zhuanhua or "2" for jiaoyi. That request's callback receives this activity, and
 * whatever changes a list must then call the matching refresh method so its adapter redraws.
 */
package com.prirelio.njy.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prirelio.njy.R;
import com.prirelio.njy.frame.BaseActivity;
import com.prirelio.njy.model.InfoItem;
import com.prirelio.njy.net.HttpHelper;
import com.prirelio.njy.ui.adapter.TradeAdapter;
import com.prirelio.njy.util.NetworkAlert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Trade (转化/交易) Activity.
 * 
 */
public class JiaoYiActivity extends BaseActivity
{
	private ImageView ivBack;
	private TextView tvTitle;

	private ImageView ivFilter;
	private ImageView ivSearch;
	
	private TextView tvZhuanhua;
	private TextView tvJiaoyi;
	
	private ListView lvZhuanhua;
	List<InfoItem> zhuanhuaList;
	private TradeAdapter zhuanhuaAdapter;
	
	private ListView lvJiaoyi;
	List<InfoItem> jiaoyiList;
	private TradeAdapter jiaoyiAdapter;

	private void initViews()
	{
		this.ivBack = (ImageView)findView(R.id.iv_back);
		this.tvTitle = (TextView)findView(R.id.tv_title);
		this.ivFilter = (ImageView)findView(R.id.iv_filter);
		this.ivSearch = (ImageView)findView(R.id.iv_search);
		// The filter and search buttons of the shared title layout are set to GONE, so they take
		// no space at all.
		this.ivFilter.setVisibility(View.GONE);
		this.ivSearch.setVisibility(View.GONE);
		
		this.tvZhuanhua = (TextView)findView(R.id.tv_zhuanhua);
		this.tvJiaoyi = (TextView)findView(R.id.tv_jiaoyi);
		this.lvZhuanhua = (ListView)findView(R.id.lv_zhuanhua);
		this.lvJiaoyi = (ListView)findView(R.id.lv_jiaoyi);
	}
	
	private void initListeners()
	{
		this.ivBack.setOnClickListener(this);
		this.tvZhuanhua.setOnClickListener(this); 
		this.tvJiaoyi.setOnClickListener(this);
	}
	
	private void initData()
	{
		this.tvTitle.setText(R.string.title_shangcheng);
		
		this.zhuanhuaList = new ArrayList<InfoItem>();
		this.zhuanhuaAdapter = new TradeAdapter(this, zhuanhuaList);
		this.lvZhuanhua.setAdapter(zhuanhuaAdapter);
		this.lvZhuanhua.setOnItemClickListener(new JiaoYiZhuanhuaItemClickListener(this));
		this.showZhuanhua();
		this.loadZhuanhua();
		
		this.jiaoyiList = new ArrayList<InfoItem>();
		this.jiaoyiAdapter = new TradeAdapter(this, jiaoyiList);
		this.lvJiaoyi.setAdapter(jiaoyiAdapter);
		this.lvJiaoyi.setOnItemClickListener(new JiaoYiJiaoyiItemClickListener(this));
	}
	
	/**
	 * Package-private, so other classes in this package can redraw the zhuanhua list after
	 * changing the list object that was handed to its adapter.
	 */
	final void refreshZhuanhuaList()
	{
		this.zhuanhuaAdapter.notifyDataSetChanged();
	}
	
	final void refreshJiaoyiList()
	{
		this.jiaoyiAdapter.notifyDataSetChanged();
	}
	
	private void showZhuanhua()
	{
		// The selected tab gets green_1 text and the bottom_line_2 background, and the other tab
		// gets the normal colour and bottom_line_4; showJiaoyi swaps these roles.
		this.tvZhuanhua.setTextColor(this.getResources().getColor(R.color.green_1));
		this.tvJiaoyi.setTextColor(this.getResources().getColor(R.color.text_tab_normal));
		this.tvZhuanhua.setBackgroundResource(R.drawable.bottom_line_2);
		this.tvJiaoyi.setBackgroundResource(R.drawable.bottom_line_4);
		this.lvJiaoyi.setVisibility(View.GONE);
		this.lvZhuanhua.setVisibility(View.VISIBLE);
		// This reloads on every selection, so tapping the tab that is already selected still sends
		// a new request.
		this.loadZhuanhua();
	}
	
	private void showJiaoyi()
	{
		this.tvZhuanhua.setTextColor(this.getResources().getColor(R.color.text_tab_normal));
		this.tvJiaoyi.setTextColor(this.getResources().getColor(R.color.green_1));
		this.tvZhuanhua.setBackgroundResource(R.drawable.bottom_line_4);
		this.tvJiaoyi.setBackgroundResource(R.drawable.bottom_line_2);
		this.lvZhuanhua.setVisibility(View.GONE);
		this.lvJiaoyi.setVisibility(View.VISIBLE);
		this.loadJiaoyi();
	}
	
	/**
	 * Load data list.
	 */
	public void loadZhuanhua()
	{
		// When alertIfNetworkOff returns true, the request is skipped and the list keeps whatever
		// it already holds.
		if (NetworkAlert.alertIfNetworkOff())
		{
			return;
		}
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "1");
		
		HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile//jiaoyi/list", new JiaoYiZhuanhuaCallback(this), params);
	}
	
	public void loadJiaoyi()
	{
		if (NetworkAlert.alertIfNetworkOff())
		{
			return;
		}
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "2");
		
		HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile//jiaoyi/list", new JiaoYiJiaoyiCallback(this), params);
	}
	
	@Override
	public void onClick(View view)
	{
		// The base class sees every click first, including iv_back, which has no case of its own
		// below.
		super.onClick(view);
		
		int id = view.getId();
		switch (id)
		{
		case R.id.tv_zhuanhua:
			this.showZhuanhua();
			break;
		case R.id.tv_jiaoyi:
			this.showJiaoyi();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The window feature must be requested before setContentView. initViews must follow
		// setContentView, and initData must follow initViews, because it uses the views found
		// there.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_jiaoyi);

		this.initViews();

		this.initListeners();

		this.initData();
	}
	
}
