/*
 * Builds a screen with a fixed grid of nine modules and a recommended list below it. The grid uses
 * a SimpleAdapter that maps each icon and the matching entry of the module_kjxd string array onto
 * the item layout, and KJXDCategoryItemClickListener handles its clicks. The recommended list uses
 * a CategoryArticleAdapter over recommendList and is loaded once by a form post with no
 * parameters. After that list changes, refreshRecommendHeight redraws it and sizes the ListView to
 * fit its whole content.
 */
package com.prirelio.njy.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.prirelio.njy.R;
import com.prirelio.njy.frame.BaseActivity;
import com.prirelio.njy.model.ScienceItem;
import com.prirelio.njy.net.HttpHelper;
import com.prirelio.njy.ui.adapter.CategoryArticleAdapter;
import com.prirelio.njy.util.NetworkAlert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 科技行动 Activity.
 * 
 */
public class KJXDActivity extends BaseActivity
{
	private ImageView ivBack;
	private TextView tvTitle;

	private GridView gvModule;
	
	private ListView lvRecommend;
	List<ScienceItem> recommendList;
	private CategoryArticleAdapter recommendAdapter;
	
	private void initViews()
	{
		this.ivBack = (ImageView)findView(R.id.iv_back);
		this.tvTitle = (TextView)findView(R.id.tv_title);
		this.findView(R.id.iv_filter).setVisibility(View.GONE);
		this.findView(R.id.iv_search).setVisibility(View.GONE);

		this.gvModule = (GridView)findView(R.id.gv_module);
		this.lvRecommend = (ListView)findView(R.id.lv_recommend);
	}
	
	private void initListeners()
	{
		this.ivBack.setOnClickListener(this); 
	}
	
	private void initData()
	{
		this.tvTitle.setText(R.string.title_kejixingdong);
		
		// Icon i pairs with text i, so module_kjxd must have at least nine entries, in the same
		// order as these icons.
		int[] icons = new int[] {	R.drawable.action_ico01, R.drawable.action_ico02,
									R.drawable.action_ico03, R.drawable.action_ico04,
									R.drawable.action_ico05, R.drawable.action_ico06,
									R.drawable.action_ico07, R.drawable.action_ico08,
									R.drawable.action_ico09};
		String[] texts = this.getResources().getStringArray(R.array.module_kjxd);
		
		List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
        
		for (int i = 0; i < icons.length; i++)
		{
        	Map<String, Object> map = new HashMap<String, Object>();  
            // These keys must match the from array below, which SimpleAdapter uses to bind
            // imageItem to gv_item_image and textItem to gv_item_text.
            map.put("imageItem", icons[i]);
            map.put("textItem", texts[i]);
            dataList.add(map);
		}
		
		String[] from = new String[]{"imageItem", "textItem"};
		int[] to = new int[]{R.id.gv_item_image, R.id.gv_item_text};
		SimpleAdapter adapter = new SimpleAdapter(this, dataList, R.layout.gridview_kjxd_item, from, to);
		
        this.gvModule.setAdapter(adapter);
        this.gvModule.setOnItemClickListener(new KJXDCategoryItemClickListener(this));
        
        this.recommendList = new ArrayList<ScienceItem>();
        // "0" is passed here in the place where KJXDCategoryActivity passes a category name.
        this.recommendAdapter = new CategoryArticleAdapter(this, recommendList, "0");
        this.lvRecommend.setAdapter(recommendAdapter);
        this.lvRecommend.setOnItemClickListener(new KJXDDetailItemClickListener(this));
        this.loadRecommend();
	}
	
	/**
	 * Refresh the recommend list data and set the list view's height.
	 */
	final void refreshRecommendHeight()
	{
		this.recommendAdapter.notifyDataSetChanged();
		
		// Each row's natural height is found by building the row through the adapter with no
		// recycled view and measuring it with an unspecified (0) measure spec.
		int totalHeight = 0;
		for (int i = 0; i < this.recommendAdapter.getCount(); i++)
		{
			View listItem = this.recommendAdapter.getView(i, null, this.lvRecommend);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		
		ViewGroup.LayoutParams params = this.lvRecommend.getLayoutParams();
		// One divider goes between each pair of rows. For example, 3 rows of 100 px with 2 px
		// dividers give 300 + 2 * 2 = 304. With no rows, Math.max keeps the divider term at 0, so
		// the height is 0.
		params.height = totalHeight + (this.lvRecommend.getDividerHeight() * Math.max(0, this.recommendAdapter.getCount() - 1));
		// Setting the params again asks for a new layout at this fixed height, so every row is
		// laid out at once.
		this.lvRecommend.setLayoutParams(params);
	}
	
	/**
	 * Load recommend list.
	 */
	public void loadRecommend()
	{
		if (NetworkAlert.alertIfNetworkOff())
		{
			return;
		}
		
		Map<String, String> params = new HashMap<String, String>();
		
		HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile//kjxd/list", new KJXDRecommendCallback(this), params);
	}
	
	@Override
	public void onClick(View view)
	{
		// This only forwards to the base class; iv_back is the only view registered here.
		super.onClick(view);
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
        
        setContentView(R.layout.activity_kjxd);
        
        this.initViews();
        
        this.initListeners();
        
        this.initData();
    }

}
