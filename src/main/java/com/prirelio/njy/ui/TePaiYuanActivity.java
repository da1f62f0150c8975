/*
 * Screen with two tabs, Kj and Td, each a ListView with its own list, adapter and list request.
 * Clicking a tab header calls showKjTab or showTdTab. These restyle both headers, swap which list
 * is visible and ask the server again. Replies go to TePaiYuanKjCallback or TePaiYuanTdCallback,
 * and the notify methods refresh the matching adapter. Item clicks go to
 * TePaiYuanItemClickListener or TePaiYuanTdItemClickListener.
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
import com.prirelio.njy.model.BookingItem;
import com.prirelio.njy.model.ServiceTeamItem;
import com.prirelio.njy.net.HttpHelper;
import com.prirelio.njy.ui.adapter.ExpertAdapter;
import com.prirelio.njy.ui.adapter.TpyTeamListAdapter;
import com.prirelio.njy.util.NetworkAlert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 特派员
 */
public class TePaiYuanActivity extends BaseActivity {
	private ImageView ivBack;
	private TextView tvTitle;
	private ImageView ivFilter;
	private ImageView ivSearch;
	private TextView tvKjTpy;
	private TextView tvTdTpy;
	private ListView lvKjTpy;
	/**
	 * Rows for the Kj tab; kjAdapter reads this same list, so changes show after notifyKjAdapter.
	 */
	List<BookingItem> kjList;
	private ExpertAdapter kjAdapter;
	private ListView lvTdTpy;
	/**
	 * Rows for the Td tab; initData creates it before any click can call loadTdList.
	 */
	List<ServiceTeamItem> tdList;
	private TpyTeamListAdapter tdAdapter;

	private void initViews() {
		ivBack = (ImageView) findView(R.id.iv_back);
		tvTitle = (TextView) findView(R.id.tv_title);
		ivFilter = (ImageView) findView(R.id.iv_filter);
		ivSearch = (ImageView) findView(R.id.iv_search);
		ivFilter.setVisibility(View.GONE);
		ivSearch.setVisibility(View.GONE);

		tvKjTpy = (TextView) findView(R.id.tv_kj_tpy);
		tvTdTpy = (TextView) findView(R.id.tv_td_tpy);
		lvKjTpy = (ListView) findView(R.id.lv_kj_tpy);
		lvTdTpy = (ListView) findView(R.id.lv_td_tpy);
	}

	private void setListeners() {
		ivBack.setOnClickListener(this);
		tvKjTpy.setOnClickListener(this);
		tvTdTpy.setOnClickListener(this);
	}

	/**
	 * The Kj tab is shown and loaded first; the Td list is requested only when its header is
	 * clicked.
	 */
	private void initData() {
		tvTitle.setText(R.string.title_tepaiyuan);

		kjList = new ArrayList<BookingItem>();
		kjAdapter = new ExpertAdapter(this, kjList);
		lvKjTpy.setAdapter(kjAdapter);
		lvKjTpy.setOnItemClickListener(new TePaiYuanItemClickListener(this));

		showKjTab();
		loadKjList();

		tdList = new ArrayList<ServiceTeamItem>();
		tdAdapter = new TpyTeamListAdapter(this, tdList);
		lvTdTpy.setAdapter(tdAdapter);
		lvTdTpy.setOnItemClickListener(new TePaiYuanTdItemClickListener(this));
	}

	/**
	 * Call this on the UI thread after kjList changes, because the ListView reads that list
	 * directly.
	 */
	final void notifyKjAdapter() {
		kjAdapter.notifyDataSetChanged();
	}

	final void notifyTdAdapter() {
		tdAdapter.notifyDataSetChanged();
	}

	/**
	 * The selected header gets green text and bottom_line_2, the other the normal colour and
	 * bottom_line_4. Every call also reloads that tab's list.
	 */
	private void showKjTab() {
		tvKjTpy.setTextColor(getResources().getColor(R.color.green_1));
		tvTdTpy.setTextColor(getResources()
				.getColor(R.color.text_tab_normal));
		tvKjTpy.setBackgroundResource(R.drawable.bottom_line_2);
		tvTdTpy.setBackgroundResource(R.drawable.bottom_line_4);
		lvTdTpy.setVisibility(View.GONE);
		lvKjTpy.setVisibility(View.VISIBLE);

		loadKjList();
	}

	private void showTdTab() {
		tvKjTpy.setTextColor(getResources()
				.getColor(R.color.text_tab_normal));
		tvTdTpy.setTextColor(getResources().getColor(R.color.green_1));
		tvKjTpy.setBackgroundResource(R.drawable.bottom_line_4);
		tvTdTpy.setBackgroundResource(R.drawable.bottom_line_2);
		lvKjTpy.setVisibility(View.GONE);
		lvTdTpy.setVisibility(View.VISIBLE);

		loadTdList();
	}

	public void loadKjList() {
		if (!NetworkAlert.alertIfNetworkOff()) {
			HashMap<String, String> map = new HashMap<String, String>();

			HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile//tepaiyuan/list", new TePaiYuanKjCallback(this),
					map);
		}
	}

	public void loadTdList() {
		if (!NetworkAlert.alertIfNetworkOff()) {
			HashMap<String, String> map = new HashMap<String, String>();

			HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile//tepaiyuan/list/td",
					new TePaiYuanTdCallback(this), map);
		}
	}

	@Override
	public void onClick(View v) {
		// super.onClick runs for every click before the tab switch, including clicks on ivBack.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_kj_tpy:
			showKjTab();
			break;

		case R.id.tv_td_tpy:
			showTdTab();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tepaiyuan);

		initViews();
		setListeners();
		initData();
	}

}
