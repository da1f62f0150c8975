/*
 * Shows two tabs of varieties, each with its own list, adapter and click listener; both tabs load
 * from one endpoint and are told apart by the type value. Filter and search state
 * (selectedFilterName, selectedFilterKey, selectedKeyword, searchKeyword, searchRequested and
 * category) lives in BaseActivityForList. Selecting a tab clears that state and sets category,
 * which resetSearchState and submitSearch then use to reload only the visible tab. Categories are
 * requested through PinZhongFenLeiCallback whenever a tab is selected while categoryMap is still
 * null.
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
import com.prirelio.njy.model.VarietyItem;
import com.prirelio.njy.net.HttpHelper;
import com.prirelio.njy.ui.adapter.VarietyListAdapter;
import com.prirelio.njy.util.NetworkAlert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 品种推荐
 */
public class PinZhongActivity extends BaseActivityForList {

	private ImageView ivBack;
	private TextView tvTitle;

	private TextView tvYucheng;
	private TextView tvPzq;
	private ListView lvYucheng;
	private ListView lvPzq;

	List<VarietyItem> yuchengList;
	private VarietyListAdapter yuchengAdapter;
	List<VarietyItem> pzqList;
	private VarietyListAdapter pzqAdapter;

	/**
	 * Nothing in this class assigns it, so every tab switch requests the categories again until
	 * something else sets it.
	 */
	Map<String, List<String>> categoryMap;

	@Override
	protected void findViews() {
		super.findViews();
		ivBack = (ImageView) findView(R.id.iv_back);
		tvTitle = (TextView) findView(R.id.tv_title);
		// Unlike the other screens, these icons stay visible and are stored in the base-class
		// fields filterIcon and searchIcon.
		filterIcon = (ImageView) findView(R.id.iv_filter);
		searchIcon = (ImageView) findView(R.id.iv_search);
		tvYucheng = (TextView) findView(R.id.tv_yucheng);
		tvPzq = (TextView) findView(R.id.tv_pinzhongquan);
		lvYucheng = (ListView) findView(R.id.lv_yucheng);
		lvPzq = (ListView) findView(R.id.lv_pinzhongquan);
	}

	@Override
	protected void bindClicks() {
		super.bindClicks();
		ivBack.setOnClickListener(this);

		tvYucheng.setOnClickListener(this);
		tvPzq.setOnClickListener(this);
	}

	// 初始化界面内容
	@Override
	protected void initLists() {
		super.initLists();

		tvTitle.setText(R.string.title_pinzhongtuijian);

		yuchengList = new ArrayList<VarietyItem>();
		yuchengAdapter = new VarietyListAdapter(this, yuchengList);
		lvYucheng.setAdapter(yuchengAdapter);
		lvYucheng.setOnItemClickListener(new PinZhongYcItemClickListener(this));

		// Runs before pzqList exists; this works because the method reads only yuchengList and
		// hides lvPzq.
		selectYuchengTab();

		pzqList = new ArrayList<VarietyItem>();
		pzqAdapter = new VarietyListAdapter(this, pzqList);
		lvPzq.setAdapter(pzqAdapter);
		lvPzq.setOnItemClickListener(new PinZhongPzqItemClickListener(this));
	}

	final void refreshYuchengAdapter() {
		yuchengAdapter.notifyDataSetChanged();
	}

	final void refreshPzqAdapter() {
		pzqAdapter.notifyDataSetChanged();
	}

	public void loadYuchengList() {
		if (NetworkAlert.alertIfNetworkOff())
			return;
		Map<String, String> map = new HashMap<String, String>();
		// This literal type value is the only thing that separates this tab's data from the other
		// tab's at the shared endpoint.
		map.put("type", "育成");
		// In filter mode, null filter values are sent as empty strings. In search mode, the two
		// search fields are sent as they are.
		if (!searchRequested) {
			map.put("fenlei",
					selectedFilterName == null ? "" : selectedFilterName);
			map.put("keyword",
					selectedFilterKey == null ? "" : selectedFilterKey);
		} else {
			map.put("searchKeyword", selectedKeyword);
			map.put("searchContent", searchKeyword);
		}
		HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile//pinzhong/list",
				new PinZhongYcCallback(this), map);
	}

	// 品种权
	public void loadPzqList() {
		if (NetworkAlert.alertIfNetworkOff())
			return;
		Map<String, String> map = new HashMap<String, String>();
		map.put("type", "品种权");
		if (!searchRequested) {
			map.put("fenlei",
					selectedFilterName == null ? "" : selectedFilterName);
			map.put("keyword",
					selectedFilterKey == null ? "" : selectedFilterKey);
		} else {
			map.put("searchKeyword", selectedKeyword);
			map.put("searchContent", searchKeyword);
		}

		HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile//pinzhong/list",
				new PinZhongPzqCallback(this), map);
	}

	private void selectYuchengTab() {
		// Clearing the filter and search on each switch means a filter set on one tab does not
		// carry over to the other.
		selectedFilterName = "";
		selectedFilterKey = "";
		selectedKeyword = "";
		searchKeyword = "";
		category = "pz_yc";
		tvYucheng.setTextColor(getResources().getColor(R.color.green_1));
		tvPzq.setTextColor(getResources().getColor(R.color.text_tab_normal));
		tvYucheng.setBackgroundResource(R.drawable.bottom_line_2);
		tvPzq.setBackgroundResource(R.drawable.bottom_line_4);
		lvPzq.setVisibility(View.GONE);
		lvYucheng.setVisibility(View.VISIBLE);

		// The list is loaded only while it is empty, so switching back keeps earlier results. An
		// empty server result therefore triggers a new request on every switch.
		if (yuchengList.isEmpty())
			loadYuchengList();

		if (categoryMap == null)
			loadCategories();
	}

	private void selectPzqTab() {
		selectedFilterName = "";
		selectedFilterKey = "";
		selectedKeyword = "";
		searchKeyword = "";
		category = "pz_pzq";
		tvYucheng.setTextColor(getResources().getColor(R.color.text_tab_normal));
		tvPzq.setTextColor(getResources().getColor(R.color.green_1));
		tvYucheng.setBackgroundResource(R.drawable.bottom_line_4);
		tvPzq.setBackgroundResource(R.drawable.bottom_line_2);
		lvYucheng.setVisibility(View.GONE);
		lvPzq.setVisibility(View.VISIBLE);

		if (pzqList.isEmpty())
			loadPzqList();

		if (categoryMap == null)
			loadCategories();
	}

	@Override
	protected void resetSearchState() {
		super.resetSearchState();

		// category is compared ignoring case, and any other value reloads nothing.
		if (category.equalsIgnoreCase("pz_yc"))
			loadYuchengList();
		else if (category.equalsIgnoreCase("pz_pzq"))
			loadPzqList();
	}

	@Override
	protected void submitSearch() {
		super.submitSearch();

		// super runs first so that the search state is updated before the list load reads it.
		if (category.equalsIgnoreCase("pz_yc"))
			loadYuchengList();
		else if (category.equalsIgnoreCase("pz_pzq"))
			loadPzqList();

	}

	private void loadCategories() {
		if (NetworkAlert.alertIfNetworkOff())
			return;
		HashMap<String, String> map = new HashMap<String, String>();
		HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile//pinzhong/fenlei",
				new PinZhongFenLeiCallback(this), map);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.tv_yucheng:
			selectYuchengTab();
			break;

		case R.id.tv_pinzhongquan:
			selectPzqTab();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_pinzhong);
		findViews();
		bindClicks();
		initLists();
	}

}
