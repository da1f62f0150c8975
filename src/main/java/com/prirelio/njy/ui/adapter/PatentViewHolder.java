/*
 * Holds the child views of one patent row, found once per inflated view.
 */
package com.prirelio.njy.ui.adapter;

import android.widget.TextView;

import com.prirelio.njy.widget.RoundImageView;

/**
 * 缓存项
 */
class PatentViewHolder {
	TextView titleView;
	TextView numberView;
	TextView descView;
	RoundImageView thumbView;
}
