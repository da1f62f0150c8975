/*
 * Caches a variety row's four child views so that recycling skips findViewById.
 */
package com.prirelio.njy.ui.adapter;

import android.widget.TextView;

import com.prirelio.njy.widget.RoundImageView;

class VarietyViewHolder {
	TextView titleView;
	TextView numberView;
	TextView descView;
	RoundImageView thumbView;
}
