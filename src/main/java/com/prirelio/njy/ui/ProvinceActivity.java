/*
 * First step of the area picker. initLists reads the bundled city.json asset, parses it with Gson
 * into RegionData, and lists the province names; taps go to ProvinceItemClickListener. When a
 * later screen returns with request code 1003 and result code 1, this activity adds
 * selectedProvince to the returned area and city and finishes with result 1. MyInfoActivity joins
 * those three values as province-city-area.
 */
package com.prirelio.njy.ui;

import android.content.Intent;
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

public class ProvinceActivity extends BaseActivityForList {

	private ImageView ivBack;
	private TextView tvTitle;

	private ListView lvData;
	List<String> provinceNames;
	private TextListAdapter adapter;
	/**
	 * Assigned outside this class; it must be set before the next screen returns, or a null
	 * province is sent back.
	 */
	String selectedProvince;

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

	// 初始化界面内容
	@Override
	protected void initLists() {
		super.initLists();

		tvTitle.setText(R.string.my_province);

		RegionData regionDataObject = null;
		// try-with-resources closes the asset stream; the bytes are copied into memory 1024 at a
		// time before decoding as UTF-8.
		try (InputStream is = getResources().getAssets().open("city.json")) {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int len;
			while ((len = is.read(buf)) != -1) {
				bos.write(buf, 0, len);
			}
			Gson gson = new Gson();
			// Every CRLF and every space is removed before parsing, so any name containing a space
			// loses it, for example "a b" becomes "ab".
			regionDataObject = gson.fromJson(new String(bos.toByteArray(), "UTF-8")
					.replace("\r\n", "").replace(" ", ""), RegionData.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		provinceNames = new ArrayList<String>();
		// Names keep the order of the province array in the JSON.
		for(int i = 0,provinceCount = regionDataObject.province.size(); i < provinceCount; ++i) {
			provinceNames.add(regionDataObject.province.get(i).name);
		}

		adapter = new TextListAdapter(this, provinceNames);
		lvData.setAdapter(adapter);
		lvData.setOnItemClickListener(new ProvinceItemClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the custom result code 1 is acted on. Any other result, such as backing out of the
		// next screen, leaves this list open.
		if(requestCode == 1003 && resultCode == 1){
			String area=data.getStringExtra("area");
			String city=data.getStringExtra("city");
			Intent i = new Intent();
			i.putExtra("area", area);
			i.putExtra("city", city);
			i.putExtra("province", selectedProvince);
			this.setResult(1,i);
			this.finish();
		}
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
