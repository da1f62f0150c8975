/*
 * Caches one FavoriteAdapter row's title, time, desc and thumbnail views.
 */
package com.prirelio.njy.ui.adapter;

import android.widget.TextView;

import com.prirelio.njy.widget.RoundImageView;

class FavoriteHolder {
    TextView title;
    TextView time;
    TextView desc;
    RoundImageView thumb;
}
