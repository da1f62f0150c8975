/*
 * Sends a share answer with a given error code to WXEntryActivity through the WeChat SDK's own
 * message channel, and checks the toast it shows before finishing.
 */
package com.prirelio.njy.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

	/** WeChat's answer to a share, sent to the app's entry screen through the SDK's own channel. */
	private static String answer(int errCode) {
		Application app = RuntimeEnvironment.getApplication();
		SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
		resp.errCode = errCode;
		Bundle bundle = new Bundle();
		resp.toBundle(bundle);
		bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
		MMessageActV2.Args args = new MMessageActV2.Args();
		args.targetPkgName = app.getPackageName();
		args.content = "weixin://sendresp";
		args.bundle = bundle;
		MMessageActV2.send(app, args);
		// MMessageActV2.send starts an activity in the target package; Robolectric records that
		// intent, which then starts the entry screen.
		Intent intent = shadowOf(app).getNextStartedActivity();
		// Cleared so that a toast from an earlier call cannot be mistaken for this one; a null
		// latest toast then means none was shown.
		ShadowToast.reset();
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
		assertEquals(true, entry.isFinishing());
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void toastsTheShareResult() {
		assertEquals("分享成功", answer(BaseResp.ErrCode.ERR_OK));
		// A cancelled share shows no toast at all, while every failure code shows the same failure
		// text.
		assertNull(answer(BaseResp.ErrCode.ERR_USER_CANCEL));
		assertEquals("分享失败", answer(BaseResp.ErrCode.ERR_SENT_FAILED));
		assertEquals("分享失败", answer(BaseResp.ErrCode.ERR_AUTH_DENIED));
	}
}
