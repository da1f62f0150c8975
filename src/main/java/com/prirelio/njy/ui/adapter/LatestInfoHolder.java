/*
 * Keeps the four views of one LatestInfoAdapter row for reuse.
 */
package com.prirelio.njy.ui.adapter;

import android.widget.TextView;

import com.prirelio.njy.widget.RoundImageView;

class LatestInfoHolder {
    TextView category;
    TextView title;
    TextView time;
    RoundImageView thumb;
}
