/*
 * Shows the fixed feature-introduction layout with the title set to my_function and a back button.
 * The filter and search icons of the shared header are hidden. onCreate must request
 * FEATURE_NO_TITLE before setContentView, and findViews can run only after the layout has been
 * set.
 */
package com.prirelio.njy.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirelio.njy.R;
import com.prirelio.njy.frame.BaseActivity;

public class IntroduceActivity extends BaseActivity {

    private ImageView backView;
    private TextView titleView;

    private void findViews() {
        backView = (ImageView) findView(R.id.iv_back);
        titleView = (TextView) findView(R.id.tv_title);

        // INVISIBLE rather than GONE keeps the icons' space, so the header layout stays as
        // designed.
        findView(R.id.iv_filter).setVisibility(View.INVISIBLE);
        findView(R.id.iv_search).setVisibility(View.INVISIBLE);
    }

    private void bindClicks() {
        backView.setOnClickListener(this);
    }

    private void setTitleText() {
        titleView.setText(R.string.my_function);
    }

    /**
     * Clicks, including the back button, go to BaseActivity's handler.
     */
    public void onClick(View v) {
        super.onClick(v);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android allows window features to be requested only before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_introduce);

        findViews();
        bindClicks();
        setTitleText();
    }

}
