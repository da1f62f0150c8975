/*
 * Plain view holder that TradeRecordAdapter fills once per inflated row.
 */
package com.prirelio.njy.ui.adapter;

import android.widget.TextView;

/**
 * Text-only views of one trade record row, kept as the row tag.
 */
class TradeRecordHolder {
    TextView title;
    TextView content;
    TextView time;
    TextView dw;
}
