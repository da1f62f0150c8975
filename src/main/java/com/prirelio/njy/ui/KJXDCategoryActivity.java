/*
 * Lists the articles of one module chosen on the previous screen. onCreate reads a zero-based
 * index from the "id" extra before initData runs. initData uses that index to pick the title and
 * the adapter's name from module_kjxd, and to build the request. refreshData must be called once
 * dataList has been updated.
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
import com.prirelio.njy.model.ScienceItem;
import com.prirelio.njy.net.HttpHelper;
import com.prirelio.njy.ui.adapter.CategoryArticleAdapter;
import com.prirelio.njy.util.NetworkAlert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 科技行动 Activity: Category list.
 * 
 */
public class KJXDCategoryActivity extends BaseActivity
{
	private ImageView ivBack;
	private TextView tvTitle;
	
	private ListView lvData;
	List<ScienceItem> dataList;
	private CategoryArticleAdapter dataAdapter;
	
	/**
	 * A zero-based index into module_kjxd. It is 0 when the extra is missing, and it must fall
	 * within the array's range.
	 */
	int categoryId;
	
	private void initViews()
	{
		this.ivBack = (ImageView)findView(R.id.iv_back);
		this.tvTitle = (TextView)findView(R.id.tv_title);
		this.findView(R.id.iv_filter).setVisibility(View.GONE);
		this.findView(R.id.iv_search).setVisibility(View.GONE);
		
		this.lvData = (ListView)findView(R.id.lv_data);
		
	}
	
	private void initListeners()
	{
		this.ivBack.setOnClickListener(this);
	}
	
	private void initData()
	{
		String[] categoryNames = this.getResources().getStringArray(R.array.module_kjxd);
		//--Set title:
		this.tvTitle.setText(categoryNames[this.categoryId] + "科技行动");
		
		this.dataList = new ArrayList<ScienceItem>();
		// The adapter gets this category's name, where the recommended list on the module screen
		// passes "0".
		this.dataAdapter = new CategoryArticleAdapter(this, this.dataList, categoryNames[this.categoryId]);
		this.lvData.setAdapter(this.dataAdapter);
		this.lvData.setOnItemClickListener(new KJXDCategoryListItemClickListener(this));
		this.loadData();
	}
	
	final void refreshData()
	{
		this.dataAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Load category data.
	 */
	public void loadData()
	{
		if (NetworkAlert.alertIfNetworkOff())
		{
			return;
		}
		
		Map<String, String> params = new HashMap<String, String>();
		// The request code is one-based: for example, index 2 is sent as dm="3".
		params.put("dm", ""+(this.categoryId+1));
		
		HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile//kjxd/list", new KJXDCategoryDataCallback(this), params);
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
		
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
        
        setContentView(R.layout.activity_list);
        
        // This must be read before initData, which indexes the string array with it.
        this.categoryId = this.getIntent().getIntExtra("id", 0);
        
        this.initViews();
        
        this.initListeners();
        
        this.initData();
    }

}
