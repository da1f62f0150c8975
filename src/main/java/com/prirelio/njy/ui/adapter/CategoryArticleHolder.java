/*
 * Keeps one CategoryArticleAdapter row's views so recycled rows skip findViewById lookups.
 */
package com.prirelio.njy.ui.adapter;

import android.widget.TextView;

import com.prirelio.njy.widget.RoundImageView;

class CategoryArticleHolder {
    TextView category;
    TextView title;
    TextView author;
    RoundImageView thumb;
}
