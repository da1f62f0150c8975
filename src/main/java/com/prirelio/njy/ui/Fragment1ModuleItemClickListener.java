/*
 * Routes a tap on a recommended row to the detail screen that matches the row's module code. Three
 * codes (pz, pz_yc, pz_pzq) share DetailPinZhongActivity, and two (xd, xw) share
 * DetailKJXDActivity. The chosen intent carries the row's id, module, tongyfl, xiaol and dal, and
 * is started from the fragment's host activity.
 */
package com.prirelio.njy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class Fragment1ModuleItemClickListener implements AdapterView.OnItemClickListener {

    final Fragment1 fragment;

    Fragment1ModuleItemClickListener(Fragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's module code picks the target screen below and is also sent on as the "module"
        // extra, so the detail screen receives the same code that chose it. The tapped position
        // indexes recommendList directly, so the list and the adapter must share one order.
        String module = fragment.recommendList.get(position).module;
        Intent intent = null;
        if (module.equalsIgnoreCase("cg")) {
            intent = new Intent(fragment.getActivity(), DetailChengGuoActivity.class);
        } else if (module.equalsIgnoreCase("zl")) {
            intent = new Intent(fragment.getActivity(), DetailZhuanLiActivity.class);
        } else if (module.equalsIgnoreCase("rz")) {
            intent = new Intent(fragment.getActivity(), DetailRuanZhuActivity.class);
        } else if (module.equalsIgnoreCase("bz")) {
            intent = new Intent(fragment.getActivity(), DetailBiaoZhunActivity.class);
        } else if (module.equalsIgnoreCase("pz") || module.equalsIgnoreCase("pz_yc") || module.equalsIgnoreCase("pz_pzq")) {
            intent = new Intent(fragment.getActivity(), DetailPinZhongActivity.class);
        } else if (module.equalsIgnoreCase("js")) {
            intent = new Intent(fragment.getActivity(), DetailJiShuActivity.class);
        } else if (module.equalsIgnoreCase("jy")) {
            intent = new Intent(fragment.getActivity(), DetailJiaoYiActivity.class);
        } else if (module.equalsIgnoreCase("xd")) {
            intent = new Intent(fragment.getActivity(), DetailKJXDActivity.class);
        } else if (module.equalsIgnoreCase("xw")) {
            intent = new Intent(fragment.getActivity(), DetailKJXDActivity.class);
        }
        // A module code that no screen serves opens nothing.
        if (intent == null) {
            return;
        }
        intent.putExtra("id", fragment.recommendList.get(position).id);
        intent.putExtra("module", module);
        intent.putExtra("tongyfl", fragment.recommendList.get(position).tongyfl);
        intent.putExtra("xiaol", fragment.recommendList.get(position).xiaol);
        intent.putExtra("dal", fragment.recommendList.get(position).dal);
        fragment.getActivity().startActivity(intent);
    }

}
