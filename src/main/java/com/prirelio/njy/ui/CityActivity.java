/*
 * Lists the cities of one province from the bundled city.json asset and passes the user's city and
 * area choice back to its caller. The province is read from the intent in onCreate, before
 * initLists looks it up by case-insensitive name. Taps go to CityItemClickListener. When the
 * screen opened with request code 1003 returns result 1, this activity forwards the area together
 * with selectedCity to its own caller, also with result 1, and then finishes.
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
 * 城市选择列表
 */
public class CityActivity extends BaseActivityForList {
	List<String> cityNames;
	String province;
	/**
	 * This class never assigns this field. It holds whatever was stored into it before the area
	 * result arrives.
	 */
	String selectedCity;

	private ImageView backView;
	private TextView titleView;
	private ListView listView;
	private TextListAdapter adapter;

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

		titleView.setText(R.string.my_city);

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
			// Windows line breaks and all spaces are removed before parsing, including spaces
			// inside names.
			json = json.replace("\r\n", "").replace(" ", "");

			Gson gson = new Gson();
			// This stays null if opening, reading or parsing throws, because the exception is only
			// printed.
			regionDataObject = gson.fromJson(json, RegionData.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The loop breaks at the first match. With no match, index ends equal to the number of
		// provinces.
		int index = 0;
		for (int ci = regionDataObject.province.size(); index < ci; index++) {
			if (province.equalsIgnoreCase(regionDataObject.province.get(index).name)) {
				break;
			}
		}

		// Only the city names are taken; their areas are left for the next screen.
		cityNames = new ArrayList<String>();
		for (int i = 0, ci = regionDataObject.province.get(index).city.size(); i < ci; i++) {
			cityNames.add(regionDataObject.province.get(index).city.get(i).name);
		}

		adapter = new TextListAdapter(this, cityNames);
		listView.setAdapter(adapter);

		// ListView的点击侦听器
		listView.setOnItemClickListener(new CityItemClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results from any other request code or result code are ignored, and this screen stays
		// open.
		if (requestCode == 1003 && resultCode == 1) {
			String selectedArea = data.getStringExtra("area");

			Intent intent = new Intent();
			intent.putExtra("area", selectedArea);
			// The city is returned next to the area, so the caller gets both choices in a single
			// intent.
			intent.putExtra("city", selectedCity);
			setResult(1, intent);

			// 关闭此页
			finish();
		}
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

		province = getIntent().getStringExtra("province");

		this.findViews();
		this.bindClicks();
		this.initLists();
	}

}
