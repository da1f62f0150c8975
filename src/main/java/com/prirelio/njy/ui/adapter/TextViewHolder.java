/*
 * Caches the single text view of one text-list row.
 */
package com.prirelio.njy.ui.adapter;

import android.widget.TextView;

/**
 * 缓存项
 */
class TextViewHolder {
	TextView textView;
}
