/*
 * Lists the districts of one province and city, read from the bundled city.json asset. onCreate
 * reads the province and city names from intent extras and then calls findViews, bindClicks and
 * initLists in that order, because each step uses fields set by the one before it. The asset is
 * parsed with Gson into RegionData. The province and city are then found by case-insensitive name
 * match, and the city's area strings fill a TextListAdapter whose taps go to
 * AreaItemClickListener.
 */
package com.prirelio.njy.ui;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prirelio.njy.R;
import com.prirelio.njy.frame.BaseActivityForList;
import com.prirelio.njy.model.RegionData;
import com.prirelio.njy.ui.adapter.TextListAdapter;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 地区选择列表
 */
public class AreaActivity extends BaseActivityForList {
	List<String> areas;
	private ImageView backView;
	private TextView titleView;
	private ListView listView;
	private TextListAdapter adapter;

	// Intent参数
	private String province;
	private String city;

	@Override
	protected void findViews() {
		super.findViews();

		backView = (ImageView) findView(R.id.iv_back);
		titleView = (TextView) findView(R.id.tv_title);
		findView(R.id.iv_filter).setVisibility(View.GONE);
		findView(R.id.iv_search).setVisibility(View.GONE);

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

		titleView.setText(R.string.my_area_1);

		RegionData regionDataObject = null;
		AssetManager am = getResources().getAssets();
		try (InputStream is = am.open("city.json")) {
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			byte[] buff = new byte[1024];
			int len;
			while ((len = is.read(buff)) != -1) {
				bout.write(buff, 0, len);
			}
			String json = new String(bout.toByteArray(), "UTF-8");
			// All Windows line breaks and every space are removed before parsing, including spaces
			// inside quoted names.
			json = json.replace("\r\n", "").replace(" ", "");

			Gson gson = new Gson();
			// regionDataObject stays null if opening, reading or parsing the asset throws, because
			// the exception is only printed.
			regionDataObject = gson.fromJson(json, RegionData.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A match stops the loop through break; with three provinces and a match on the second,
		// idxProvince ends at 1. With no match, the index ends equal to the list size.
		int idxProvince = 0;
		for (int ci = regionDataObject.province.size(); idxProvince < ci; idxProvince++) {
			if (province.equalsIgnoreCase(regionDataObject.province.get(idxProvince).name)) {
				break;
			}
		}

		// The same search runs over the cities of the chosen province, also ignoring case.
		int idxCity = 0;
		for (int ci = regionDataObject.province.get(idxProvince).city.size(); idxCity < ci; idxCity++) {
			if (city.equalsIgnoreCase(regionDataObject.province.get(idxProvince).city.get(idxCity).name)) {
				break;
			}
		}

		// The area names are copied one by one into a new list that becomes the adapter's data.
		areas = new ArrayList<String>();
		for (int i = 0, ci = regionDataObject.province.get(idxProvince).city.get(idxCity).area.size(); i < ci; i++) {
			areas.add(regionDataObject.province.get(idxProvince).city.get(idxCity).area.get(i));
		}

		adapter = new TextListAdapter(this, areas);
		listView.setAdapter(adapter);

		// ListView的点击侦听器
		listView.setOnItemClickListener(new AreaItemClickListener(this));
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

		Intent intent = getIntent();
		province = intent.getStringExtra("province");
		city = intent.getStringExtra("city");

		// Province and city must already be set here, because initLists compares them against the
		// parsed data.
		this.findViews();
		this.bindClicks();
		this.initLists();
	}

}
