/*
 * Sends webpages to WeChat through one lazily created instance that registers APP_ID with the SDK
 * when created. shareWebpage wraps the URL in a webpage object; sendMedia adds title, description
 * and a PNG thumbnail, sends the request to the chosen scene, and returns what sendReq returns.
 */
package com.prirelio.njy.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享
 * 
 */
public class WeChatShare {

	private IWXAPI api;
	// 微信开发者ID
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	private Context context;

	public static WeChatShare instance;

	public static WeChatShare getInstance(Context context) {
		// Only the first call creates the instance and keeps its context; later calls return it
		// and ignore their context argument.
		if (instance == null) {
			instance = new WeChatShare();
			if (instance.api != null) {
				instance.api.unregisterApp();
			}
			instance.context = context;
			instance.registerApp();
		}
		return instance;
	}

	/**
	 * 将该app注册到微信
	 */
	private void registerApp() {
		api = WXAPIFactory.createWXAPI(context, APP_ID, true);
		api.registerApp(APP_ID);
	}

	/**
	 * 
	 * @param scene
	 *            0好友，1朋友圈
	 */
	private boolean sendMedia(WXMediaMessage.IMediaObject imageObj, String title,
			Bitmap thumb, String description, int scene) {
		WXMediaMessage msg = new WXMediaMessage(imageObj);

		// A null title, description or thumb leaves that field of the message unset.
		if (title != null) {
			msg.title = title;
		}

		if (description != null) {
			msg.description = description;
		}

		if (thumb != null) {
			msg.thumbData = bitmapToThumb(thumb, false);
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds serves as the request's transaction id.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = scene;
		return api.sendReq(req);
	}

	/**
	 * 位图转为PNG字节数组
	 */
	private byte[] bitmapToThumb(Bitmap bmp, boolean recycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect; sendMedia passes recycle as
		// false, so the caller's bitmap stays usable.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (recycle) {
			bmp.recycle();
		}
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 分享一个网页
	 */
	public boolean shareWebpage(String url, String title, Bitmap thumb,
			String description, int scene) {
		WXWebpageObject web = new WXWebpageObject();
		web.webpageUrl = url;
		
		return sendMedia(web, title, thumb, description, scene);
	}

}
