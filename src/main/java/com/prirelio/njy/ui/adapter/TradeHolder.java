/*
 * Caches one TradeAdapter row's title, name, type, time and thumbnail views.
 */
package com.prirelio.njy.ui.adapter;

import android.widget.TextView;

import com.prirelio.njy.widget.RoundImageView;

class TradeHolder {
    TextView title;
    TextView name;
    TextView type;
    TextView time;
    RoundImageView thumb;
}
