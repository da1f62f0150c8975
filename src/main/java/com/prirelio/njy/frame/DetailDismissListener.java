/*
 * Restores the detail activity's window to full opacity when its share popup closes, undoing the
 * half dim set when it opened.
 */
package com.prirelio.njy.frame;

import android.widget.PopupWindow;

/**
 * 监听popupWindow关闭
 * 
 */
class DetailDismissListener implements PopupWindow.OnDismissListener {

	final BaseActivityForDetail detail;
	
	DetailDismissListener(BaseActivityForDetail detail) {
		this.detail = detail;
	}
    
	@Override
	public void onDismiss() {
		detail.setWindowAlpha(1f);
	}
}
