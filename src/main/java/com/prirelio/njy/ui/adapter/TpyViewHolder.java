/*
 * Caches the five text views and one round thumbnail of a service-team row.
 */
package com.prirelio.njy.ui.adapter;

import android.widget.TextView;

import com.prirelio.njy.widget.RoundImageView;

/**
 * 缓存项
 */
class TpyViewHolder {
	TextView nameView;
	TextView addrView;
	TextView teamView;
	TextView descView;
	TextView teamTagView;
	RoundImageView thumbView;
}
