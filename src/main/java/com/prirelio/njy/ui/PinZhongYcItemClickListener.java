/*
 * Opens DetailPinZhongActivity for a tapped yucheng row. It copies id, tongyfl, xiaol and dal from
 * the matching yuchengList item into extras and sets the module extra to "pz_yc".
 */
package com.prirelio.njy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PinZhongYcItemClickListener implements AdapterView.OnItemClickListener {
    final PinZhongActivity activity;

    PinZhongYcItemClickListener(PinZhongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(activity, DetailPinZhongActivity.class);
        // Every extra re-reads yuchengList.get(position), so position must index yuchengList in
        // adapter order.
        intent.putExtra("id", activity.yuchengList.get(position).id);
        intent.putExtra("tongyfl", activity.yuchengList.get(position).tongyfl);
        intent.putExtra("xiaol", activity.yuchengList.get(position).xiaol);
        intent.putExtra("dal", activity.yuchengList.get(position).dal);
        // Apart from the source list, this module value is the only difference from
        // PinZhongPzqItemClickListener, which sends "pz_pzq" to the same detail screen.
        intent.putExtra("module", "pz_yc");
        activity.startActivity(intent);
    }
}
