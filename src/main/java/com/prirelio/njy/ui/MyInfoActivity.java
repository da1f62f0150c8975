/*
 * Shows and edits the logged-in user's profile. onCreate runs findViews, bindClicks and initLists
 * in that order, and initLists posts the stored user id so that MyInfoFetchCallback gets the
 * reply; fillInfo then copies userInfo into the views. Sex and area edits come back from
 * SexActivity and ProvinceActivity through onActivityResult, and the submit button posts the
 * current text of every field as a form. Tapping the photo opens a bottom popup that starts either
 * a gallery pick or a camera capture. The returned image is decoded, shown, saved as a JPEG in
 * internal storage and uploaded together with the user id.
 */
package com.prirelio.njy.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.prirelio.njy.R;
import com.prirelio.njy.frame.BaseActivityForList;
import com.prirelio.njy.model.UserProfile;
import com.prirelio.njy.net.HttpHelper;
import com.prirelio.njy.util.ImageLoaderHelper;
import com.prirelio.njy.util.NetworkAlert;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MyInfoActivity extends BaseActivityForList {

	private ImageView ivBack;
	private TextView tvTitle;

	private ImageView ivPhoto;
	private TextView tvNickname;
	private TextView tvName;
	private TextView tvSex;
	private TextView tvWeixin;
	private TextView tvQq;
	private TextView tvArea;
	private TextView tvAddr;
	private TextView tvMailcode;
	private TextView tvSubmit;
	// popupwindow中的View
	private TextView tvChoosePhoto;
	private TextView tvTakePhoto;
	private TextView tvCancel;
	/**
	 * Null whenever no popup is showing, because dismissPopup clears it after dismissing.
	 */
	private PopupWindow photoPopup;
	/**
	 * Set by processPhoto to the saved JPEG path; while it is still null, uploadPhoto passes a
	 * null file.
	 */
	private String photoPath;
	/**
	 * Holds the camera output target between takePhotoFromCamera and the 1005 result, since the
	 * camera result is read from this field and not from the returned intent.
	 */
	private Uri photoUri;

	/**
	 * Read only by fillInfo; nothing in this class assigns it.
	 */
	UserProfile userInfo;

	@Override
	protected void findViews() {
		super.findViews();
		ivBack = (ImageView) findView(R.id.iv_back);
		tvTitle = (TextView) findView(R.id.tv_title);
		findView(R.id.iv_filter).setVisibility(View.GONE);
		findView(R.id.iv_search).setVisibility(View.GONE);
		ivPhoto = (ImageView) findView(R.id.iv_photo);
		tvNickname = (TextView) findView(R.id.tv_nickname);
		tvName = (TextView) findView(R.id.tv_name);
		tvSex = (TextView) findView(R.id.tv_sex);
		tvWeixin = (TextView) findView(R.id.tv_weixin);
		tvQq = (TextView) findView(R.id.tv_qq);
		tvArea = (TextView) findView(R.id.tv_area);
		tvAddr = (TextView) findView(R.id.tv_addr);
		tvMailcode = (TextView) findView(R.id.tv_mailcode);
		tvSubmit = (TextView) findView(R.id.tv_submit);
	}

	@Override
	protected void bindClicks() {
		super.bindClicks();
		ivBack.setOnClickListener(this);
		ivPhoto.setOnClickListener(this);
		tvNickname.setOnClickListener(this);
		tvName.setOnClickListener(this);
		tvSex.setOnClickListener(this);
		tvWeixin.setOnClickListener(this);
		tvQq.setOnClickListener(this);
		tvArea.setOnClickListener(this);
		tvAddr.setOnClickListener(this);
		tvMailcode.setOnClickListener(this);
		tvSubmit.setOnClickListener(this);
	}

	// 初始化界面内容
	@Override
	protected void initLists() {
		super.initLists();
		tvTitle.setText(R.string.my_profile);
		loadUserInfo();
	}

	/**
	 * Does nothing while userInfo is null. The area is joined as sheng-dis-xians, the same dash
	 * format that submitUserInfo later splits.
	 */
	final void fillInfo() {
		if (userInfo != null) {
			tvNickname.setText(userInfo.nic);
			tvName.setText(userInfo.xingm);
			tvSex.setText(userInfo.xingb);
			tvWeixin.setText(userInfo.weix);
			tvQq.setText(userInfo.qq);
			tvArea.setText(userInfo.sheng + "-" + userInfo.dis + "-"
					+ userInfo.xians);
			tvAddr.setText(userInfo.tongxdz);
			tvMailcode.setText(userInfo.youzbm);

			// The image is loaded only when tup contains a jpg, jpeg or png extension in all-lower
			// or all-upper case; for example "a.Jpg" is skipped and the view keeps its current
			// image.
			if (userInfo.tup != null
					&& (userInfo.tup.contains(".jpg")
							|| userInfo.tup.contains(".JPG")
							|| userInfo.tup.contains(".jpeg")
							|| userInfo.tup.contains(".JPEG")
							|| userInfo.tup.contains(".png") || userInfo.tup
								.contains(".PNG")))
				ImageLoaderHelper.getInstance(this).displayImage(userInfo.tup,
						ivPhoto);
		}
	}

	public void loadUserInfo() {
		if (NetworkAlert.alertIfNetworkOff())
			return;
		Map<String, String> map = new HashMap<String, String>();
		// The user id comes from the "njy" preferences under "user_id"; when that key is missing
		// it defaults to 0, and the request is still sent with id "0".
		SharedPreferences loginPrefs = getSharedPreferences("njy", Context.MODE_PRIVATE);
		int userId = loginPrefs.getInt("user_id", 0);
		map.put("id", String.valueOf(userId));
		HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile//user/getInfo",
				new MyInfoFetchCallback(this), map);
	}

	public void submitUserInfo() {
		if (NetworkAlert.alertIfNetworkOff())
			return;
		Map<String, String> map = new HashMap<String, String>();
		SharedPreferences loginPrefs = getSharedPreferences("njy", Context.MODE_PRIVATE);
		int userId = loginPrefs.getInt("user_id", 0);
		map.put("id", String.valueOf(userId));
		// Values are taken from the views, not from userInfo, so edits returned by the sex and
		// area screens are included.
		map.put("xingm", tvName.getText().toString());
		map.put("xingb", tvSex.getText().toString());
		map.put("nic", tvNickname.getText().toString());
		map.put("weix", tvWeixin.getText().toString());
		map.put("qq", tvQq.getText().toString());
		map.put("tongxdz", tvAddr.getText().toString());
		map.put("youzbm", tvMailcode.getText().toString());

		String strArea = tvArea.getText().toString();
		// For example "A-B-C" splits into three parts. If the text is empty or a part contains its
		// own dash, the length is not 3 and the sheng, dis and xians keys are left out of the
		// form.
		String[] areaArray = strArea.split("-");
		if (areaArray.length == 3) {
			map.put("sheng", areaArray[0]);
			map.put("dis", areaArray[1]);
			map.put("xians", areaArray[2]);
		}

		HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile//user/modifyInfo",
				new MyInfoSubmitCallback(this), map);
	}

	public void uploadPhoto() {
		if (NetworkAlert.alertIfNetworkOff())
			return;
		Map<String, String> map = new HashMap<String, String>();
		SharedPreferences loginPrefs = getSharedPreferences("njy", Context.MODE_PRIVATE);
		int userId = loginPrefs.getInt("user_id", 0);
		map.put("id", String.valueOf(userId));
		// Stays null when no photo has been processed, and is passed to uploadFile as-is under the
		// field name "srcFile".
		File srcFile = null;
		if (photoPath != null) {
			srcFile = new File(photoPath);
		}

		HttpHelper.uploadFile("http://203.0.113.10:7000/njy/mobile//user/uploadPhoto",
				new UploadPhotoCallback(this), srcFile, "srcFile", map);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes: 1002 is sex and 1003 is area, and both expect the custom result code 1;
		// 1004 is the gallery and 1005 is the camera, and both expect RESULT_OK.
		if (requestCode == 1002 && resultCode == 1) {
			String sex = data.getStringExtra("sex");
			tvSex.setText(sex);
		} else {
			if (requestCode == 1003 && resultCode == 1) {
				String area = data.getStringExtra("area");
				String city = data.getStringExtra("city");
				String province = data.getStringExtra("province");
				// Joined as province-city-area so that submitUserInfo's split gives sheng, dis and
				// xians in positions 0, 1 and 2.
				tvArea.setText(province + "-" + city + "-" + area);
			}
			if (requestCode == 1004
					&& resultCode == RESULT_OK) {
				photoUri = data.getData();
				processPhoto(photoUri);
			}
			if (requestCode == 1005 && resultCode == RESULT_OK) {
				// The intent data is not used here; the camera wrote the image to the photoUri
				// that takePhotoFromCamera created.
				processPhoto(photoUri);
			}
		}
	}

	// 获取到图片的uri后，从uri转为bitmap
	private void processPhoto(Uri uri) {
		// Any failure while opening or decoding the stream is caught and printed, and the later
		// steps are skipped, so nothing is shown, saved or uploaded.
		try {
			ContentResolver resolver = this.getContentResolver();
			InputStream in = resolver.openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			ivPhoto.setImageBitmap(bitmap);
			// The name is a 14-digit timestamp to the second, so two photos taken within the same
			// second overwrite the same file.
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyyMMddHHmmss", Locale.CHINA);
			String fileName = dateFormat.format(new Date());
			photoPath = getFilesDir() + "/" + fileName + ".jpg";
			// The boolean result of saveBitmap is ignored, and the upload runs even if the write
			// failed.
			saveBitmap(bitmap, photoPath);
			uploadPhoto();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 保存bitmap对象到文件
	private boolean saveBitmap(Bitmap bitmap, String path) {
		boolean success = true;
		File file = new File(path);
		try {
			OutputStream out = new FileOutputStream(file);
			// Always re-encoded as JPEG at quality 85, whatever the source format was.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			success = false;
		}
		return success;
	}

	// 底部弹出框
	private void showPhotoPopup(View v) {
		// 获取popupwindow中的控件
		View view = View.inflate(this, R.layout.popup_win_photo, null);
		tvChoosePhoto = (TextView) view.findViewById(R.id.tv_choose_photo);
		tvTakePhoto = (TextView) view.findViewById(R.id.tv_take_photo);
		tvCancel = (TextView) view.findViewById(R.id.tv_cancel);

		// 设置点击事件
		tvChoosePhoto.setOnClickListener(this);
		tvTakePhoto.setOnClickListener(this);
		tvCancel.setOnClickListener(this);

		// The initial 720x600 size is replaced straight away by full width and wrap-content
		// height.
		photoPopup = new PopupWindow(view, 720, 600);

		photoPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		photoPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		photoPopup.setAnimationStyle(R.style.mypopwindow_anim_style);
		photoPopup.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#ffffff")));
		// Being focusable and outside-touchable lets an outside tap or the back key dismiss the
		// popup, which fires the dismiss listener.
		photoPopup.setFocusable(true);
		photoPopup.setOutsideTouchable(true);

		// 刷新状态
		photoPopup.update();

		photoPopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);// v是popupwindow的参照物，位于屏幕底部正中X轴0,Y轴0

		// 监听popupwindow关闭
		photoPopup.setOnDismissListener(new PopupDismissListener(this));

		// Dims the activity window to half opacity while the popup is open.
		setWindowAlpha(0.5f);

	}

	private void dismissPopup() {
		if (photoPopup != null) {
			photoPopup.dismiss();
			photoPopup = null;
		}
	}

	private void chooseFromGallery() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		this.startActivityForResult(intent, 1004);
		// The popup is dismissed right after the picker is launched.
		dismissPopup();
	}

	private void takePhotoFromCamera() {
		// 判断存储卡是否可用，存储照片文件
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			ContentValues values = new ContentValues();
			// Inserts an empty MediaStore row so the camera has a content URI to write into; the
			// row's URI is kept in photoUri for the 1005 result.
			photoUri = this.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			startActivityForResult(intent, 1005);
		} else {
			Toast.makeText(this, "内存卡不存在", Toast.LENGTH_LONG).show();
		}
		// The popup is dismissed on both paths, including when no storage is mounted.
		dismissPopup();
	}

	// 设置窗口透明度（灰度）
	void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = alpha;
		getWindow().setAttributes(lp);
	}

	@Override
	public void onClick(View v) {
		// The base class sees every click first. Ids without a case here, such as the nickname and
		// name fields, get no handling in this method.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_photo:
			showPhotoPopup(v);
			break;
		case R.id.tv_sex: {
			Intent it = new Intent(this, SexActivity.class);
			startActivityForResult(it, 1002);
			break;
		}
		case R.id.tv_area: {
			Intent it = new Intent(this, ProvinceActivity.class);
			startActivityForResult(it, 1003);
			break;
		}
		case R.id.tv_submit: {
			submitUserInfo();
			break;
		}
		case R.id.tv_choose_photo:// 从相册选取
			chooseFromGallery();
			break;
		case R.id.tv_take_photo:
			takePhotoFromCamera();
			break;

		case R.id.tv_cancel:// 取消
			dismissPopup();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView. findViews must come before
		// bindClicks, because bindClicks uses the fields that findViews sets.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_info);
		findViews();
		bindClicks();
		initLists();
	}

}
