/*
 * Restores full window opacity through setWindowAlpha(1.0F) whenever the search popup is
 * dismissed, however the dismissal happens.
 */
package com.prirelio.njy.frame;

import android.widget.PopupWindow;

/**
 * 页面弹出层消失事件
 */
class SearchPopupDismissListener implements PopupWindow.OnDismissListener {
	final BaseActivityForList activity;

	SearchPopupDismissListener(BaseActivityForList activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.setWindowAlpha(1.0F);
	}
}
