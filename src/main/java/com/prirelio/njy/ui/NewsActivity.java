/*
 * Lists news articles. initLists creates an empty list, wraps it in a CategoryArticleAdapter on
 * the list view, and posts an empty form to the news list endpoint with NewsListCallback as the
 * receiver. refreshList only notifies the adapter, so whatever fills newsList must call it
 * afterwards for the rows to appear.
 */
package com.prirelio.njy.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prirelio.njy.R;
import com.prirelio.njy.frame.BaseActivityForList;
import com.prirelio.njy.model.ScienceItem;
import com.prirelio.njy.net.HttpHelper;
import com.prirelio.njy.ui.adapter.CategoryArticleAdapter;
import com.prirelio.njy.util.NetworkAlert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsActivity extends BaseActivityForList {

	private ImageView ivBack;
	private TextView tvTitle;

	private ListView lvNews;
	/**
	 * This is the same instance the adapter holds, so its contents must be changed in place;
	 * assigning a new list would not reach the adapter.
	 */
	List<ScienceItem> newsList;
	private CategoryArticleAdapter adapter;

	@Override
	protected void findViews() {
		super.findViews();
		ivBack = (ImageView) findView(R.id.iv_back);
		tvTitle = (TextView) findView(R.id.tv_title);
		findView(R.id.iv_filter).setVisibility(View.GONE);
		findView(R.id.iv_search).setVisibility(View.GONE);
		lvNews = (ListView) findView(R.id.lv_news);
	}

	@Override
	protected void bindClicks() {
		super.bindClicks();
		ivBack.setOnClickListener(this);
	}

	// 初始化界面内容
	@Override
	protected void initLists() {
		super.initLists();

		tvTitle.setText(R.string.title_news);

		// Created before loadList runs, so the adapter never holds a null list.
		newsList = new ArrayList<ScienceItem>();
		adapter = new CategoryArticleAdapter(this, newsList, null);
		lvNews.setAdapter(adapter);
		lvNews.setOnItemClickListener(new NewsItemClickListener(this));

		loadList();
	}

	final void refreshList() {
		adapter.notifyDataSetChanged();
	}

	public void loadList() {
		if (NetworkAlert.alertIfNetworkOff())
			return;
		// The request carries no parameters.
		HashMap<String, String> map = new HashMap<String, String>();
		HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile//kjxd/xw/list",
				new NewsListCallback(this), map);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_news);
		findViews();
		bindClicks();
		initLists();
	}

}
