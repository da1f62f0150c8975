/*
 * Caches a StringListAdapter row's single text view for reuse through the view tag.
 */
package com.prirelio.njy.ui.adapter;

import android.widget.TextView;

class StringHolder {
    TextView text;
}
