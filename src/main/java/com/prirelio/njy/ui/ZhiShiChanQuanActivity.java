/*
 * Shows three tabbed lists, zhuanli, ruanzhu and biaozhun, each with its own ListView, adapter and
 * list of PatentItem, SoftwareItem or StandardItem; only one is visible at a time. Selecting a tab
 * clears the filter and search fields from BaseActivityForList and sets category to zl, rz or bz.
 * It then fetches that tab's list only while the list is empty, and its filter categories only
 * while its cache is null. Search submissions and search resets reload whichever list category
 * names. The lists, caches and refresh methods are package-visible, so the listener and callback
 * classes in this package that receive this activity can reach them.
 */
package com.prirelio.njy.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prirelio.njy.R;
import com.prirelio.njy.frame.BaseActivityForList;
import com.prirelio.njy.model.PatentItem;
import com.prirelio.njy.model.SoftwareItem;
import com.prirelio.njy.model.StandardItem;
import com.prirelio.njy.net.HttpHelper;
import com.prirelio.njy.ui.adapter.PatentListAdapter;
import com.prirelio.njy.ui.adapter.RuanZhuListAdapter;
import com.prirelio.njy.ui.adapter.StandardListAdapter;
import com.prirelio.njy.util.NetworkAlert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhiShiChanQuanActivity extends BaseActivityForList {
	private TextView tvZhuanli;
	private TextView tvRuanzhu;
	private TextView tvBiaozhun;
	private ListView lvZhuanli;
	private PatentListAdapter zhuanliAdapter;
	/**
	 * Filled from the server. Because selectZhuanli fetches only while this list is empty, a tab
	 * that has loaded once is not refetched when it is selected again.
	 */
	List<PatentItem> zhuanliList;
	private ListView lvRuanzhu;
	private RuanZhuListAdapter ruanzhuAdapter;
	List<SoftwareItem> ruanzhuList;
	private ListView lvBiaozhun;
	private StandardListAdapter biaozhunAdapter;
	List<StandardItem> biaozhunList;
	/**
	 * Filter categories for each tab. Null means they have not been stored yet, so selecting the
	 * tab calls loadFenlei instead of setFilterData.
	 */
	Map<String, List<String>> zhuanliCache;
	Map<String, List<String>> ruanzhuCache;
	Map<String, List<String>> biaozhunCache;

	private ImageView ivBack;
	private TextView tvTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_zhishichanquan);
		findViews();
		bindClicks();
		initLists();
	}
	
	// tab: 0 = zhuanli, 1 = ruanzhu, 2 = biaozhun
	private void loadFenlei(int tab) {
		if( NetworkAlert.alertIfNetworkOff() )
			return;
		HashMap<String, String> params = new HashMap<String, String>();
		// Any tab value other than 1 or 2 falls back to the zhuanli categories URL.
		String url = "http://203.0.113.10:7000/njy/mobile//zhuanli/fenlei";
		if(tab == 1) {
			url = "http://203.0.113.10:7000/njy/mobile//ruanzhu/fenlei";
		} else if(tab == 2) {
			url = "http://203.0.113.10:7000/njy/mobile//biaozhun/fenlei";
		}
		Log.d("=== njy ===", "get fenglei url:" + url);
		HttpHelper.postForm(url, new FenLeiResponseCallback(this, tab), params);
	}

	private void selectZhuanli() {
		// The filter and search fields are cleared first, so any fetch below sends empty filter or
		// search values.
		selectedFilterName = "";
		selectedFilterKey = "";
		selectedKeyword = "";
		searchKeyword = "";
		category = "zl";
		tvZhuanli.setTextColor(getResources().getColor(R.color.green_1));
		tvRuanzhu.setTextColor(getResources().getColor(R.color.text_tab_normal));
		tvBiaozhun.setTextColor(getResources().getColor(R.color.text_tab_normal));
		tvZhuanli.setBackgroundResource(R.drawable.bottom_line_2);
		tvRuanzhu.setBackgroundResource(R.drawable.bottom_line_4);
		tvBiaozhun.setBackgroundResource(R.drawable.bottom_line_4);
		
		lvRuanzhu.setVisibility(View.GONE);
		lvBiaozhun.setVisibility(View.GONE);
		lvZhuanli.setVisibility(View.VISIBLE);
		// Only an empty list triggers a fetch, so returning to a tab that has already loaded shows
		// its earlier rows without a new request.
		if(zhuanliList.isEmpty()) {
			loadZhuanliList();	
		}
		// Categories are fetched at most until a cache map exists; after that the cached map is
		// handed to setFilterData.
		if(zhuanliCache == null) {
			loadFenlei(0);
		} else {
			setFilterData(zhuanliCache);
		}
	}

	/**
	 * Follows the same steps as selectZhuanli, using category rz and the ruanzhu views, list and
	 * cache.
	 */
	private void selectRuanzhu() {
		selectedFilterName = "";
		selectedFilterKey = "";
		selectedKeyword = "";
		searchKeyword = "";
		category = "rz";
		tvZhuanli.setTextColor(getResources().getColor(R.color.text_tab_normal));
		tvRuanzhu.setTextColor(getResources().getColor(R.color.green_1));
		tvBiaozhun.setTextColor(getResources().getColor(R.color.text_tab_normal));
		tvZhuanli.setBackgroundResource(R.drawable.bottom_line_4);
		tvRuanzhu.setBackgroundResource(R.drawable.bottom_line_2);
		tvBiaozhun.setBackgroundResource(R.drawable.bottom_line_4);

		lvZhuanli.setVisibility(View.GONE);
		lvBiaozhun.setVisibility(View.GONE);
		lvRuanzhu.setVisibility(View.VISIBLE);
		if(ruanzhuList.isEmpty()) {
			loadRuanzhuList();
		}
		if(ruanzhuCache == null) {
			loadFenlei(1);
		} else {
			setFilterData(ruanzhuCache);
		}
	}

	/**
	 * Follows the same steps as selectZhuanli, using category bz and the biaozhun views, list and
	 * cache.
	 */
	private void selectBiaozhun() {
		selectedFilterName = "";
		selectedFilterKey = "";
		selectedKeyword = "";
		searchKeyword = "";
		category = "bz";
		tvZhuanli.setTextColor(getResources().getColor(R.color.text_tab_normal));
		tvRuanzhu.setTextColor(getResources().getColor(R.color.text_tab_normal));
		tvBiaozhun.setTextColor(getResources().getColor(R.color.green_1));

		tvZhuanli.setBackgroundResource(R.drawable.bottom_line_4);
		tvRuanzhu.setBackgroundResource(R.drawable.bottom_line_4);
		tvBiaozhun.setBackgroundResource(R.drawable.bottom_line_2);
		
		lvZhuanli.setVisibility(View.GONE);
		lvRuanzhu.setVisibility(View.GONE);
		lvBiaozhun.setVisibility(View.VISIBLE);
		if(biaozhunList.isEmpty()) {
			loadBiaozhunList();
		}
		if(biaozhunCache == null) {
			loadFenlei(2);
		} else {
			setFilterData(biaozhunCache);
		}
	}

	private void loadZhuanliList() {
		if( NetworkAlert.alertIfNetworkOff() )
			return;
		Map<String, String> params = new HashMap<String, String>();
		// searchRequested picks one of two parameter pairs. Filter mode sends fenlei and keyword,
		// turning null into an empty string; search mode sends searchKeyword and searchContent.
		// For example, filter name "A" with a null key sends fenlei=A and an empty keyword.
		if (!searchRequested) {
			params.put("fenlei", selectedFilterName == null ? "" : selectedFilterName);
			params.put("keyword", selectedFilterKey == null ? "" : selectedFilterKey);
		} else {
			params.put("searchKeyword", selectedKeyword);
			params.put("searchContent", searchKeyword);
		}

		String url = "http://203.0.113.10:7000/njy/mobile//zhuanli/list";
		HttpHelper.postForm(url, new ZhuanLiResponseCallback(this), params);
	}

	/**
	 * Builds parameters by the same rules as loadZhuanliList; only the URL and the callback
	 * differ.
	 */
	private void loadRuanzhuList() {
		if( NetworkAlert.alertIfNetworkOff() )
			return;
		Map<String, String> params = new HashMap<String, String>();
		if (!searchRequested) {
			params.put("fenlei", selectedFilterName == null ? "" : selectedFilterName);
			params.put("keyword", selectedFilterKey == null ? "" : selectedFilterKey);
		} else {
			params.put("searchKeyword", selectedKeyword);
			params.put("searchContent", searchKeyword);
		}
		String url = "http://203.0.113.10:7000/njy/mobile//ruanzhu/list";
		HttpHelper.postForm(url, new RuanZhuResponseCallback(this), params);
	}

	/**
	 * Builds parameters by the same rules as loadZhuanliList; only the URL and the callback
	 * differ.
	 */
	private void loadBiaozhunList() {
		if( NetworkAlert.alertIfNetworkOff() )
			return;
		Map<String, String> params = new HashMap<String, String>();
		if (!searchRequested) {
			params.put("fenlei", selectedFilterName == null ? "" : selectedFilterName);
			params.put("keyword", selectedFilterKey == null ? "" : selectedFilterKey);
		} else {
			params.put("searchKeyword", selectedKeyword);
			params.put("searchContent", searchKeyword);
		}
		String url = "http://203.0.113.10:7000/njy/mobile//biaozhun/list";
		HttpHelper.postForm(url, new BiaoZhunResponseCallback(this), params);
	}

	@Override
	protected void findViews() {
		super.findViews();
		ivBack = (ImageView) findView(R.id.iv_back);
		tvTitle = (TextView) findView(R.id.tv_title);

		tvZhuanli = (TextView) findView(R.id.tv_zhuanli);
		tvRuanzhu = (TextView) findView(R.id.tv_ruanzhu);
		tvBiaozhun = (TextView) findView(R.id.tv_biaozhun);

		lvZhuanli = (ListView) findView(R.id.lv_zhuanli);
		lvRuanzhu = (ListView) findView(R.id.lv_ruanzhu);
		lvBiaozhun = (ListView) findView(R.id.lv_biaozhun);
	}

	@Override
	protected void bindClicks() {
		super.bindClicks();
		// All four views send clicks to this activity's onClick, which passes each click to the
		// base class before switching on the id.
		ivBack.setOnClickListener(this);
		tvZhuanli.setOnClickListener(this);
		tvRuanzhu.setOnClickListener(this);
		tvBiaozhun.setOnClickListener(this);
	}

	@Override
	protected void initLists() {
		super.initLists();
		tvTitle.setText(R.string.title_zhishichanquan);

		zhuanliList = new ArrayList<PatentItem>();
		zhuanliAdapter = new PatentListAdapter(this, zhuanliList);
		lvZhuanli.setAdapter(zhuanliAdapter);
		lvZhuanli.setOnItemClickListener(new ZhuanLiItemClickListener(this));
		// selectZhuanli runs before the ruanzhu and biaozhun lists exist. This order works only
		// because it changes those ListViews' visibility and never touches their lists or
		// adapters.
		selectZhuanli();

		ruanzhuList = new ArrayList<SoftwareItem>();
		ruanzhuAdapter = new RuanZhuListAdapter(this, ruanzhuList);
		lvRuanzhu.setAdapter(ruanzhuAdapter);
		lvRuanzhu.setOnItemClickListener(new RuanZhuItemClickListener(this));

		biaozhunList = new ArrayList<StandardItem>();
		biaozhunAdapter = new StandardListAdapter(this, biaozhunList);
		lvBiaozhun.setAdapter(biaozhunAdapter);
		lvBiaozhun.setOnItemClickListener(new BiaoZhunItemClickListener(this));
		super.initLists();
	}

	@Override
	protected void submitSearch() {
		// The base class handles the submission first. Then the current tab's list is reloaded,
		// and a category other than zl, rz or bz reloads nothing.
		super.submitSearch();
		if(category.equalsIgnoreCase("zl")) {
			loadZhuanliList();	
		} else if(category.equalsIgnoreCase("rz")){
			loadRuanzhuList();
		} else if(category.equalsIgnoreCase("bz")){
			loadBiaozhunList();
		}
	}
	

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// iv_back has no case here, so any action it triggers comes from super.onClick.
		switch (v.getId()) {
		case R.id.tv_zhuanli:
			selectZhuanli();
			break;

		case R.id.tv_ruanzhu:
			selectRuanzhu();
			break;

		case R.id.tv_biaozhun:
			selectBiaozhun();
			break;
		}
	}
	
	/**
	 * Each refresh method only notifies the matching adapter, so the list must already hold the
	 * new rows when it is called.
	 */
	final void refreshBiaozhun() {
		biaozhunAdapter.notifyDataSetChanged();		
	}
	
	final void refreshRuanzhu() {
		ruanzhuAdapter.notifyDataSetChanged();	
	}
	final void refreshZhuanli() {
		zhuanliAdapter.notifyDataSetChanged();	
	}
	

	@Override
	protected void resetSearchState() {
		// After the base class resets its state, the current tab's list is refetched with whatever
		// filter and search fields that reset left behind.
		super.resetSearchState();
		if(category.equalsIgnoreCase("zl")) {
			loadZhuanliList();	
		} else if(category.equalsIgnoreCase("rz")){
			loadRuanzhuList();
		} else if(category.equalsIgnoreCase("bz")){
			loadBiaozhunList();
		}
	}
	
}
