/*
 * Shows a list of achievement items fetched by HTTP POST, plus filter categories fetched from the
 * server. initLists sets the category code, binds an AchievementAdapter to an empty list, and then
 * sends the list request followed by the category request. Each callback receives this activity.
 * refreshList only notifies the adapter, so code that changes items has to call it afterwards. The
 * search and filter state lives in BaseActivityForList; resetting or submitting a search reloads
 * the list after the base class updates that state.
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
import com.prirelio.njy.model.AwardItem;
import com.prirelio.njy.net.HttpHelper;
import com.prirelio.njy.ui.adapter.AchievementAdapter;
import com.prirelio.njy.util.NetworkAlert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 成果
 */
public class ChengGuoActivity extends BaseActivityForList {
	private ImageView backView;
	private TextView titleView;
	private ListView listView;

	List<AwardItem> items;
	private AchievementAdapter adapter;
	Map<String, List<String>> categoryMap;

	final void refreshList() {
		// 通知列表刷新
		adapter.notifyDataSetChanged();
	}

	/**
	 * 加载分类
	 */
	private void loadCategories() {
		// The request is sent only when alertIfNetworkOff returns false. The empty map means the
		// form carries no fields.
		if (!NetworkAlert.alertIfNetworkOff()) {
			Map<String, String> map = new HashMap<String, String>();
			HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile/" + "/chengguo/fenlei",
					new ChengGuoFenLeiCallback(this), map);
		}
	}

	@Override
	protected void findViews() {
		super.findViews();

		backView = (ImageView) findView(R.id.iv_back);
		titleView = (TextView) findView(R.id.tv_title);
		listView = (ListView) findView(R.id.lv_data);
	}

	@Override
	protected void bindClicks() {
		super.bindClicks();

		backView.setOnClickListener(this);
	}

	@Override
	protected void initLists() {
		super.initLists();

		// The category code is set before loadList so that the inherited field is already in place
		// when requests go out.
		category = "cg";
		titleView.setText(R.string.title_chengguo);
		items = new ArrayList<AwardItem>();
		adapter = new AchievementAdapter(this, items);
		listView.setAdapter(adapter);

		// ListView的点击侦听器
		listView.setOnItemClickListener(new ChengGuoItemClickListener(this));

		// 获取列表数据
		loadList();

		// Both requests are started from this one call, after the list adapter is already
		// attached.
		loadCategories();
	}

	@Override
	protected void resetSearchState() {
		// The base class updates the search state first, so the reload below sends the new
		// parameters.
		super.resetSearchState();

		loadList();
	}

	@Override
	protected void submitSearch() {
		super.submitSearch();

		loadList();
	}

	/**
	 * 加载列表数据
	 */
	public void loadList() {
		if (!NetworkAlert.alertIfNetworkOff()) {
			Map<String, String> map = new HashMap<String, String>();
			// Without a submitted search, the filter name and key are sent as fenlei and keyword,
			// with null turned into an empty string. With a submitted search, the chosen search
			// field and the text are sent unchanged as searchKeyword and searchContent.
			if (!searchRequested) {
				map.put("fenlei", selectedFilterName == null ? "" : selectedFilterName);
				map.put("keyword", selectedFilterKey == null ? "" : selectedFilterKey);
			} else {
				map.put("searchKeyword", selectedKeyword);
				map.put("searchContent", searchKeyword);
			}

			HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile/" + "/chengguo/list",
					new ChengGuoListCallback(this), map);
		}
	}

	/**
	 * This only delegates to the base class; the back icon's click handling comes from there.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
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
