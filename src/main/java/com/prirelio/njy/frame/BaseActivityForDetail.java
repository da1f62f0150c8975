/*
 * Base for detail screens where the user can favorite, zan and share one item, named by category
 * and yuanbId, which a subclass must set before any request. findViews and bindClicks wire the
 * bottom bar, and onClick turns taps into HttpHelper.postForm calls with FavoriteCallback,
 * ZanCallback or ShareCallback. Those callbacks call back updateFavoriteView, updateZanCount and
 * dismissSharePopup on this activity. The share popup dims the window to half opacity, and
 * DetailDismissListener restores it when the popup closes.
 */
package com.prirelio.njy.frame;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prirelio.njy.R;
import com.prirelio.njy.net.HttpHelper;
import com.prirelio.njy.util.NetworkAlert;
import com.prirelio.njy.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.HashMap;
import java.util.Map;

/**
 * 详情子页面基类
 * 
 */
public class BaseActivityForDetail extends BaseActivity {

	/**
	 * ShareCallback reads this view's drawable as a BitmapDrawable to build the shared thumbnail.
	 */
	protected ImageView thumbImage;
	protected ImageView shareIcon;
	protected ImageView zanIcon;
	protected ImageView favoriteIcon;
	protected TextView shareText;
	protected TextView zanText;
	protected TextView zanCountText;
	protected TextView favoriteText;

	/**
	 * Both are read by ShareCallback as the title and description of the shared webpage.
	 */
	protected String shareTitle;
	protected String shareDescription;
	protected String xiaol;

	protected TextView friendShareText;
	protected TextView momentsShareText;
	protected TextView cancelText;

	/**
	 * Sent with every favorite, zan and share request to name the item.
	 */
	protected int yuanbId;
	public String category;

	protected String tongyfl;
	protected String dal;
	protected TextView pageViewText;

	// 收藏文章
	protected void requestFavorite() {

		if (NetworkAlert.alertIfNetworkOff()) {
			return;
		}

		Map<String, String> params = new HashMap<String, String>();

		// A user_id missing from the "njy" preferences reads as 0, which counts as not logged in,
		// so no request is sent.
		SharedPreferences preferences = getSharedPreferences("njy",
				MODE_PRIVATE);
		int userId = preferences.getInt("user_id", 0);
		if (userId <= 0) {
			ToastUtil.show(this, R.string.not_login);
			return;
		}

		params.put("userId", String.valueOf(userId));
		params.put("category", category);
		params.put("yuanbid", String.valueOf(yuanbId));
		params.put("xingwlx", "favorite");
		HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile//user/action/add", new FavoriteCallback(this), params);
	}

	// 点赞
	protected void requestZan() {

		if (NetworkAlert.alertIfNetworkOff()) {
			return;
		}

		// Unlike favorite and share, this request carries no userId.
		Map<String, String> params = new HashMap<String, String>();

		params.put("category", category);
		params.put("yuanbid", String.valueOf(yuanbId));
		HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile//user/action/zan", new ZanCallback(this),
				params);
	}

	/**
	 * 好友
	 */
	protected void shareToFriend() {
		shareToServer(SendMessageToWX.Req.WXSceneSession);// 分享到好友
	}

	/**
	 * 朋友圈
	 */
	protected void shareToMoments() {
		shareToServer(SendMessageToWX.Req.WXSceneTimeline);// 分享到朋友圈
	}
	
	/**
	 * The scene is not sent to the server; ShareCallback carries it and uses it to pick the WeChat
	 * target once the server replies. There is no login check here, so a missing user_id goes out
	 * as "0".
	 */
	protected void shareToServer(int scene) {
		
		if (NetworkAlert.alertIfNetworkOff()) {
			return;
		}

		Map<String, String> params = new HashMap<String, String>();

		SharedPreferences preferences = getSharedPreferences("njy",
				MODE_PRIVATE);
		int userId = preferences.getInt("user_id", 0);

		params.put("userId",
				String.valueOf(userId));
		params.put("category", category);
		params.put("yuanbid", String.valueOf(yuanbId));

		HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile//user/action/share",
				new ShareCallback(this, scene), params);
	}

	protected void updateZanCount(int count, int zanSelf) {
		// A count of 0 or less shows the plain zanText label; e.g. 5 hides the label and shows
		// "(5)".
		if (count <= 0) {
			zanText.setVisibility(TextView.VISIBLE);
			zanCountText.setVisibility(TextView.GONE);
			zanCountText.setText("");
		} else {
			zanText.setVisibility(TextView.GONE);
			zanCountText.setText("(" + count + ")");
			zanCountText.setVisibility(TextView.VISIBLE);
		}
	}

	protected void updateFavoriteView(int favoriteCount) {
		// Any positive count shows the done text and filled icon; 0 or less restores the default
		// pair.
		if (favoriteCount <= 0) {
			favoriteText.setText(R.string.favorite);
			favoriteIcon.setImageResource(R.drawable.detail_favorite);
		} else {
			favoriteText.setText(R.string.favorite_done);
			favoriteIcon.setImageResource(R.drawable.detail_favorite_s);
		}
	}

	/**
	 * The open share popup, or null when none is showing; dismissSharePopup relies on the null.
	 */
	private PopupWindow popupWindow;

	// 弹出layout
	private void showSharePopup(View v) {

		View view = View.inflate(this, R.layout.popup_win_share, null);

		friendShareText = (TextView) view.findViewById(R.id.tv_haoyou);
		momentsShareText = (TextView) view.findViewById(R.id.tv_pengyouquan);
		cancelText = (TextView) view.findViewById(R.id.tv_cancel);

		friendShareText.setOnClickListener(this);
		momentsShareText.setOnClickListener(this);
		cancelText.setOnClickListener(this);
		// The 720x600 size is replaced right after, so the popup spans the screen width and wraps
		// its content.
		popupWindow = new PopupWindow(view, 720, 600);
		// 可以根据子布局自定义窗口大小
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);// 自定义窗口进入和推出的动画效果
		ColorDrawable cd = new ColorDrawable(Color.parseColor("#ffffff"));
		popupWindow.setBackgroundDrawable(cd);
		// 设置是否可以获取焦点
		popupWindow.setFocusable(true);
		// 实现点击buttonPw以外的其他区域从popwidow界面消失
		popupWindow.setOutsideTouchable(true);
		// 设置窗口展示内容
		popupWindow.update();
		// 设置窗口显示位置，显示在屏幕底部居中
		popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		// 当弹出Pw时，背景变半透明
		popupWindow.setOnDismissListener(new DetailDismissListener(this));
		// Closing the popup by any path, including an outside tap, fires DetailDismissListener,
		// which sets alpha back to 1.
		setWindowAlpha(0.5f);
	}

	// 弹出窗口消失
	void dismissSharePopup() {
		// Called from the cancel item and from ShareCallback after a successful share; the null
		// check makes a second call do nothing.
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}

	/**
	 * 设置透明度
	 */
	void setWindowAlpha(float f) {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = f;
		getWindow().setAttributes(params);
	}

	/**
	 * 图片缩放
	 */
	public Bitmap scaleThumbnail(Bitmap bitmap) {
		// Scales each axis separately to a fixed 100x100 output, so aspect ratio is not kept; e.g.
		// 400x200 gives scale factors 0.25 and 0.5.
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// 设置想要的大小
		int newWidth = 100;
		int newHeight = 100;
		// 计算缩放比例
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		// 得到新的图片
		return Bitmap.createBitmap(bitmap, 0, 0, width, height,
				matrix, true);
	}

	/**
	 * Looks the ids up in the current content view, so it must run after the layout is set and
	 * before the update methods, which dereference these fields.
	 */
	protected void findViews() {
		thumbImage = findView(R.id.iv_share_thumb);
		shareIcon = findView(R.id.iv_share);
		zanIcon = findView(R.id.iv_zan);
		favoriteIcon = findView(R.id.iv_favorite);

		shareText = findView(R.id.tv_share);
		zanText = findView(R.id.tv_zan);
		zanCountText = findView(R.id.tv_zan_count);
		favoriteText = findView(R.id.tv_favorite);
		
		pageViewText = findView(R.id.tv_pageview);
	}

	/**
	 * Runs just before the share popup opens; a subclass can override it to fill shareTitle and
	 * shareDescription.
	 */
	protected void onBeforeShare() {
	}

	protected void onContentReady() {
	}

	protected void bindClicks() {
		 findView(R.id.ll_share).setOnClickListener(this);
		 findView(R.id.ll_zan).setOnClickListener(this);
		 findView(R.id.ll_favorite).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_share:
			onBeforeShare();
			showSharePopup(view);
			break;
		case R.id.ll_zan:
			requestZan();
			break;
		case R.id.ll_favorite:
			requestFavorite();
			break;
		case R.id.tv_haoyou:
			shareToFriend();
			break;
		case R.id.tv_pengyouquan:
			shareToMoments();
			break;
		case R.id.tv_cancel:
			dismissSharePopup();
			break;
		default:
			break;
		}
		// Passed on to BaseActivity so the iv_back view keeps working.
		super.onClick(view);
	}

}
