/*
 * Lists every transaction record passed in under the intent extra jyxw, with a title and a back
 * button.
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
import com.prirelio.njy.model.TransactionItem;
import com.prirelio.njy.ui.adapter.TradeRecordAdapter;

import java.util.List;

/**
 * 详情 - 交易 - 行为记录
 */
public class DetailJiaoYiXingWeiActivity extends BaseActivityForList
{
	private List<TransactionItem> recordList;
	private TradeRecordAdapter recordAdapter;

	private ImageView ivBack;
	private TextView tvTitle;
	private ListView lvData;

	@Override
	protected void findViews()
	{
		super.findViews();
		ivBack = findView(R.id.iv_back);
		tvTitle = findView(R.id.tv_title);
		findView(R.id.iv_filter).setVisibility(View.GONE);
		findView(R.id.iv_search).setVisibility(View.GONE);
		lvData = findView(R.id.lv_data);
	}

	@Override
	protected void bindClicks()
	{
		super.bindClicks();
		ivBack.setOnClickListener(this);
	}

	@Override
	protected void initLists()
	{
		super.initLists();
		tvTitle.setText(R.string.detail_jiaoyixingwei);

		// The adapter is built from recordList, which onCreate must read before initLists runs.
		recordAdapter = new TradeRecordAdapter(this, recordList);
		lvData.setAdapter(recordAdapter);
	}

	@Override
	public void onClick(View view)
	{
		super.onClick(view);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_list);

		// Unchecked cast of the serialized list; a missing extra leaves recordList null.
		recordList = (List<TransactionItem>) getIntent().getSerializableExtra("jyxw");

		findViews();
		bindClicks();
		initLists();
	}
}
