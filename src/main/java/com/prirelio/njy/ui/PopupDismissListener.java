/*
 * When the popup closes, calls MyInfoActivity.setWindowAlpha with 1.0f, full opacity, whatever
 * value was in effect while the popup was open.
 */
package com.prirelio.njy.ui;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final MyInfoActivity activity;

    PopupDismissListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.setWindowAlpha(1.0f);
    }

}
