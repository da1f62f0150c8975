/*
 * Receives the result the WeChat SDK delivers through the launching Intent, shows it as a short
 * toast, and closes itself at once. onCreate passes the Intent to IWXAPI.handleIntent with this
 * activity as the event handler.
 */
package com.prirelio.njy.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.prirelio.njy.util.WeChatShare;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IWXAPI api = WXAPIFactory.createWXAPI(this, WeChatShare.APP_ID, false);
        api.handleIntent(getIntent(), this);

        // The activity sets no layout and finishes right after the Intent has been handled.
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
    	final CharSequence message;
        // ERR_OK picks one fixed message, and any other code except a user cancel picks another. A
        // cancel leaves message null, so no toast is shown.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
            	message = "\u5206\u4eab\u6210\u529f";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
            	message = null;
                break;
            default:
            	message = "\u5206\u4eab\u5931\u8d25";
                break;
        }
        
        if (null != message) {
        	Toast.makeText(WXEntryActivity.this, message, Toast.LENGTH_SHORT).show();
        }
    }
}
