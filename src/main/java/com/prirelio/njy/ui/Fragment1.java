/*
 * News tab that shows either a "latest" list or a "recommend" list, with two clickable layouts
 * acting as tabs. Choosing a tab recolors both tab labels, shows that tab's list, hides the other,
 * and requests fresh data for it from the server, so the data reloads even when the same tab is
 * chosen again. The callbacks each receive this fragment, and refreshLatestList and
 * refreshRecommendList redraw an adapter once its shared list has changed. The fragment opens on
 * the latest tab, and the recommend list is not fetched until its tab is chosen.
 */
package com.prirelio.njy.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prirelio.njy.R;
import com.prirelio.njy.model.ModuleItem;
import com.prirelio.njy.model.ScienceItem;
import com.prirelio.njy.net.HttpHelper;
import com.prirelio.njy.ui.adapter.CategorizedFavoriteAdapter;
import com.prirelio.njy.ui.adapter.LatestInfoAdapter;
import com.prirelio.njy.util.NetworkAlert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Fragment1 extends Fragment implements View.OnClickListener {

    private TextView latestTab, recommendTab;
    private LinearLayout latestLayout, recommendLayout;
    private ListView latestListView, recommendListView;

    private LatestInfoAdapter latestAdapter;
    private CategorizedFavoriteAdapter recommendAdapter;

    Context context;

    /**
     * Each adapter holds one of these lists, so responses must fill them in place for a refresh to
     * show the new rows.
     */
    List<ScienceItem> latestList;
    List<ModuleItem> recommendList;

    private void findViews(View parentView) {
        latestTab = (TextView) parentView.findViewById(R.id.tv_latest);
        recommendTab = (TextView) parentView.findViewById(R.id.tv_recommend);
        latestLayout = (LinearLayout) parentView.findViewById(R.id.ll_latest);
        recommendLayout = (LinearLayout) parentView.findViewById(R.id.ll_recommend);
        latestListView = (ListView) parentView.findViewById(R.id.lv_latest);
        recommendListView = (ListView) parentView.findViewById(R.id.lv_recommend);
    }

    private void bindClicks() {
        latestLayout.setOnClickListener(this);
        recommendLayout.setOnClickListener(this);
    }

    private void initLists() {
        latestList = new ArrayList<ScienceItem>();
        latestAdapter = new LatestInfoAdapter(context, latestList);
        latestListView.setAdapter(latestAdapter);

        latestListView.setOnItemClickListener(new Fragment1ItemClickListener(this));

        recommendList = new ArrayList<ModuleItem>();
        recommendAdapter = new CategorizedFavoriteAdapter(context, recommendList);
        recommendListView.setAdapter(recommendAdapter);

        recommendListView.setOnItemClickListener(new Fragment1ModuleItemClickListener(this));

        // Opening on the latest tab also starts its first load.
        showLatestTab();
    }

    /**
     * Nothing is requested when NetworkAlert.alertIfNetworkOff() returns true.
     */
    private void loadRecommend() {
        if (NetworkAlert.alertIfNetworkOff()) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile//info/recommend/list",
                new Fragment1RecommendDataCallback(this), params);
    }

    /**
     * The active tab's label takes icon_normal and the other label takes text_tab_normal;
     * showRecommendTab swaps these colors.
     */
    private void showLatestTab() {
        latestTab.setTextColor(getResources().getColor(R.color.icon_normal));
        recommendTab.setTextColor(getResources().getColor(R.color.text_tab_normal));
        recommendListView.setVisibility(View.GONE);
        latestListView.setVisibility(View.VISIBLE);
        loadLatest();
    }

    private void showRecommendTab() {
        latestTab.setTextColor(getResources().getColor(R.color.text_tab_normal));
        recommendTab.setTextColor(getResources().getColor(R.color.icon_normal));
        latestListView.setVisibility(View.GONE);
        recommendListView.setVisibility(View.VISIBLE);
        loadRecommend();
    }

    /**
     * Public so the data callbacks can redraw a list after changing its contents.
     */
    public void refreshLatestList() {
        latestAdapter.notifyDataSetChanged();
    }

    public void refreshRecommendList() {
        recommendAdapter.notifyDataSetChanged();
    }

    public void loadLatest() {
        if (NetworkAlert.alertIfNetworkOff()) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile//info/latest/list",
                new Fragment1LatestDataCallback(this), params);
    }

    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ll_latest :
            showLatestTab();
            break;
        case R.id.ll_recommend :
            showRecommendTab();
            break;
        }
    }

    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tab_1, container, false);
        // The context must be set before initLists, because both adapters are built with it.
        context = getActivity();
        findViews(rootView);
        bindClicks();
        initLists();
        return rootView;
    }
}
