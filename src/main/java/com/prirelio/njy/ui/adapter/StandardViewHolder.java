package com.prirelio.njy.ui.adapter;

import android.widget.TextView;

import com.prirelio.njy.widget.RoundImageView;

/**
 * View references for one standard row, filled once per inflated view.
 */
class StandardViewHolder {
    TextView title;
    TextView number;
    TextView desc;
    RoundImageView thumb;
}
