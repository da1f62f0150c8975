/*
 * Field holder for one software-list row: three text views and a round thumbnail.
 */
package com.prirelio.njy.ui.adapter;

import android.widget.TextView;

import com.prirelio.njy.widget.RoundImageView;

/**
 * 缓存项
 */
class RuanZhuViewHolder {
	/**
	 * Caches the views of one row so that binding a recycled row skips findViewById. Filled by
	 * RuanZhuListAdapter.
	 */
	TextView titleView;
	TextView numberView;
	TextView descView;
	RoundImageView thumbView;
}
