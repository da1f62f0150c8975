/*
 * Opens DetailPinZhongActivity for a tapped pzq row. It copies id, tongyfl, xiaol and dal from the
 * matching pzqList item into extras and sets the module extra to "pz_pzq".
 */
package com.prirelio.njy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PinZhongPzqItemClickListener implements AdapterView.OnItemClickListener {
    final PinZhongActivity activity;

    PinZhongPzqItemClickListener(PinZhongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(activity, DetailPinZhongActivity.class);
        // Every extra re-reads pzqList.get(position), so position must index pzqList in adapter
        // order.
        intent.putExtra("id", activity.pzqList.get(position).id);
        intent.putExtra("tongyfl", activity.pzqList.get(position).tongyfl);
        intent.putExtra("xiaol", activity.pzqList.get(position).xiaol);
        intent.putExtra("dal", activity.pzqList.get(position).dal);
        // Apart from the source list, this module value is the only difference from
        // PinZhongYcItemClickListener, which sends "pz_yc" to the same detail screen.
        intent.putExtra("module", "pz_pzq");
        activity.startActivity(intent);
    }
}
