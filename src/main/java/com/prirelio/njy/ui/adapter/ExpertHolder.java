/*
 * Holds one ExpertAdapter row's name, addr, team, desc and thumbnail views.
 */
package com.prirelio.njy.ui.adapter;

import android.widget.TextView;

import com.prirelio.njy.widget.RoundImageView;

class ExpertHolder {
    TextView name;
    TextView addr;
    TextView team;
    TextView desc;
    RoundImageView thumb;
}
