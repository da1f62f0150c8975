/*
 * Holds one TechnologyAdapter row's title, support and thumbnail views.
 */
package com.prirelio.njy.ui.adapter;

import android.widget.TextView;

import com.prirelio.njy.widget.RoundImageView;

class TechnologyHolder {
    TextView title;
    TextView support;
    RoundImageView thumb;
}
