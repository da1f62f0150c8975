/*
 * Handles the reply to a share request: when the server accepts, its string body becomes the
 * webpage URL, thumbImage's bitmap is scaled to 100x100, and WeChatShare sends the page with the
 * detail activity's title and description. The share popup closes only on success; a rejected
 * reply toasts its message and leaves the popup open.
 */
package com.prirelio.njy.frame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirelio.njy.model.StringResponse;
import com.prirelio.njy.net.ResponseListener;
import com.prirelio.njy.util.ToastUtil;
import com.prirelio.njy.util.WeChatShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.io.IOException;

import okhttp3.Request;

/**
 * 分享响应监听器
 * 
 */
class ShareCallback implements ResponseListener {

	final BaseActivityForDetail detail;
	private final int scene;

	ShareCallback(BaseActivityForDetail detail, int scene) {
		this.detail = detail;
		this.scene = scene;
	}

	@Override
	public void onSuccess(String json) {
		Gson gson = new Gson();
		Log.d("=== njy ===", "share action:" + json);
		try {
			StringResponse response = gson.fromJson(json, StringResponse.class);
			if (response.isSuccess()) {
				Log.d("=== njy ===", "share action OK");

				Bitmap bitmap = null;
				// Both branches build the same share; any scene other than WXSceneSession goes to
				// the timeline. thumbImage must hold a BitmapDrawable here or the cast throws.
				if(scene == SendMessageToWX.Req.WXSceneSession) {
					bitmap = ((BitmapDrawable)detail.thumbImage.getDrawable()).getBitmap();	
					Bitmap scaleBitmap = detail.scaleThumbnail(bitmap);
					// The application context is passed because WeChatShare keeps the first
					// context it gets in a static instance.
					WeChatShare.getInstance(detail.getApplicationContext()).shareWebpage(response.getBody(), detail.shareTitle, scaleBitmap, detail.shareDescription, SendMessageToWX.Req.WXSceneSession);
				} else {
					bitmap = ((BitmapDrawable)detail.thumbImage.getDrawable()).getBitmap();	
					Bitmap scaleBitmap = detail.scaleThumbnail(bitmap);
					WeChatShare.getInstance(detail.getApplicationContext()).shareWebpage(response.getBody(), detail.shareTitle, scaleBitmap, detail.shareDescription, SendMessageToWX.Req.WXSceneTimeline);
				}
				detail.dismissSharePopup();
			} else {
				ToastUtil.show(detail, response.getMsg());
			}
		} catch (JsonSyntaxException jse) {
			jse.printStackTrace();
		}
	}

	@Override
	public void onFailure(Request request, IOException ex) {
		ex.printStackTrace();
	}

}
