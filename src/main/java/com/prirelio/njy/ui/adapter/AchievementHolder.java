/*
 * Caches one AchievementAdapter row's three text views and round thumbnail.
 */
package com.prirelio.njy.ui.adapter;

import android.widget.TextView;

import com.prirelio.njy.widget.RoundImageView;

class AchievementHolder {
    TextView title;
    TextView number;
    TextView desc;
    RoundImageView thumb;
}
