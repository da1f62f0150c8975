/*
 * Holds the category, title, time, desc and thumbnail views of one CategorizedFavoriteAdapter row.
 */
package com.prirelio.njy.ui.adapter;

import android.widget.TextView;

import com.prirelio.njy.widget.RoundImageView;

class CategorizedFavoriteHolder {
    TextView category;
    TextView title;
    TextView time;
    TextView desc;
    RoundImageView thumb;
}
