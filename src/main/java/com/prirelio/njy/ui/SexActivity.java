/*
 * Sex picker under My: shows two fixed text rows in a ListView and hands item clicks to
 * SexItemClickListener, which gets this activity. onCreate runs the BaseActivityForList hooks
 * after setContentView in the order findViews, bindClicks, initLists. That order matters because
 * initLists uses views that findViews looked up.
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
import com.prirelio.njy.ui.adapter.TextListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的-性別
 */
public class SexActivity extends BaseActivityForList {
	private ImageView ivBack;
	private TextView tvTitle;
	private ListView lvData;
	private TextListAdapter adapter;

	/**
	 * Row order fixes the click positions: 0 is the first entry added and 1 the second.
	 */
	List<String> items;

	@Override
	protected void findViews() {
		super.findViews();
		ivBack = (ImageView) findView(R.id.iv_back);
		tvTitle = (TextView) findView(R.id.tv_title);
		findView(R.id.iv_filter).setVisibility(View.GONE);
		findView(R.id.iv_search).setVisibility(View.GONE);
		lvData = (ListView) findView(R.id.lv_data);

	}

	@Override
	protected void bindClicks() {
		super.bindClicks();
		ivBack.setOnClickListener(this);
	}

	@Override
	protected void initLists() {
		super.initLists();

		tvTitle.setText(R.string.my_sex);

		items = new ArrayList<String>();
		items.add("男");
		items.add("女");
		adapter = new TextListAdapter(this, items);
		lvData.setAdapter(adapter);
		lvData.setOnItemClickListener(new SexItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_list);

		findViews();
		bindClicks();
		initLists();
	}

}
