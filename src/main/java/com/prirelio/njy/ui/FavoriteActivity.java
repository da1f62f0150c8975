/*
 * Shows the logged-in user's favorites as a list, opens a favorite's detail screen by its module
 * code, and removes a favorite through the row's context menu. onCreate runs findViews, bindClicks
 * and initLists in that order, and initLists builds the shared favoriteItems list and its adapter
 * before the first loadList. Both server requests read the user id from the "njy" preferences and
 * start the login screen instead when no id is stored. FavoriteListCallback and
 * FavoriteRemoveCallback each receive this activity, and refreshList redraws the adapter after
 * favoriteItems changes.
 */
package com.prirelio.njy.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prirelio.njy.R;
import com.prirelio.njy.frame.BaseActivityForList;
import com.prirelio.njy.model.ModuleItem;
import com.prirelio.njy.net.HttpHelper;
import com.prirelio.njy.ui.adapter.FavoriteAdapter;
import com.prirelio.njy.util.NetworkAlert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavoriteActivity extends BaseActivityForList {

    private ImageView backView;
    private TextView titleView;
    private ListView listView;

    /**
     * The adapter was given this exact list, so new contents must go into it in place and then be
     * shown with refreshList; assigning a new list would leave the adapter on the old one.
     */
    List<ModuleItem> favoriteItems;

    private FavoriteAdapter favoriteAdapter;

    @Override
    protected void findViews() {
        super.findViews();
        // filterIcon and searchIcon are set up by super.findViews, so they can only be hidden
        // after that call.
        filterIcon.setVisibility(View.GONE);
        searchIcon.setVisibility(View.GONE);
        backView = (ImageView) findView(R.id.iv_back);
        titleView = (TextView) findView(R.id.tv_title);
        listView = (ListView) findView(R.id.lv_data);
    }

    @Override
    protected void bindClicks() {
        super.bindClicks();
        backView.setOnClickListener(this);
    }

    @Override
    protected void initLists() {
        super.initLists();
        titleView.setText(R.string.my_favorite);

        favoriteItems = new ArrayList<ModuleItem>();
        favoriteAdapter = new FavoriteAdapter(this, favoriteItems);
        listView.setAdapter(favoriteAdapter);

        listView.setOnItemClickListener(new FavoriteItemClickListener(this));
        listView.setOnCreateContextMenuListener(new FavoriteContextMenuListener(this));
        // Loads only after the adapter and listeners are in place, so the first response has a
        // list to fill.
        loadList();
    }

    /**
     * Nothing is requested when NetworkAlert.alertIfNetworkOff() returns true.
     */
    public void loadList() {
        if (NetworkAlert.alertIfNetworkOff()) {
            return;
        }

        SharedPreferences settings = getSharedPreferences(
                "njy", MODE_PRIVATE);
        // A missing id reads as 0, and any id of 0 or below counts as logged out.
        int userId = settings.getInt("user_id", 0);

        if (userId <= 0) {
            Intent intent = new Intent(FavoriteActivity.this, LoginActivity.class);
            // Request code 1001 is the same one removeFavorite uses when it finds no login.
            startActivityForResult(intent, 1001);
        }
        else {
            Map<String, String > params = new HashMap<String, String>();
            params.put("userId", String.valueOf(userId));

            HttpHelper.postForm(
                    "http://203.0.113.10:7000/njy/mobile//user/action/favorite",
                    new FavoriteListCallback(this), params);
        }
    }

    /**
     * Picks the detail screen by comparing the row's module code without regard to case, so "CG"
     * and "cg" both open DetailChengGuoActivity; "xd" and "xw" both open DetailKJXDActivity.
     */
    final void openDetail(int position) {
        Intent intent = null;
        String module = favoriteItems.get(position).module;
        if (module.equalsIgnoreCase("cg")) {
            intent = new Intent(this, DetailChengGuoActivity.class);
        }
        else if (module.equalsIgnoreCase("zl")) {
            intent = new Intent(this, DetailZhuanLiActivity.class);
        }
        else if (module.equalsIgnoreCase("rz")) {
            intent = new Intent(this, DetailRuanZhuActivity.class);
        }
        else if (module.equalsIgnoreCase("bz")) {
            intent = new Intent(this, DetailBiaoZhunActivity.class);
        }
        else if (module.equalsIgnoreCase("pz")) {
            intent = new Intent(this, DetailPinZhongActivity.class);
        }
        else if (module.equalsIgnoreCase("js")) {
            intent = new Intent(this, DetailJiShuActivity.class);
        }
        else if (module.equalsIgnoreCase("jy")) {
            intent = new Intent(this, DetailJiaoYiActivity.class);
        }
        else if (module.equalsIgnoreCase("xd")) {
            intent = new Intent(this, DetailKJXDActivity.class);
        }
        else if (module.equalsIgnoreCase("xw")) {
            intent = new Intent(this, DetailKJXDActivity.class);
        }

        // The detail screen receives the row's id, tongyfl, xiaol and dal fields together with its
        // module code.
        intent.putExtra("id", favoriteItems.get(position).id);
        intent.putExtra("tongyfl", favoriteItems.get(position).tongyfl);
        intent.putExtra("xiaol", favoriteItems.get(position).xiaol);
        intent.putExtra("dal", favoriteItems.get(position).dal);
        intent.putExtra("module", module);
        startActivity(intent);
    }

    public void onClick(View v) {
        super.onClick(v);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_list);
        findViews();
        bindClicks();
        initLists();
    }

    final void refreshList() {
        favoriteAdapter.notifyDataSetChanged();
    }

    /**
     * The row position comes from the menu info of the long-pressed row. Item id 0 opens the
     * detail screen, 1 removes the favorite, and any other id does nothing here.
     */
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        int position = info.position;
        switch (item.getItemId()) {
        case 0:
            openDetail(position);
            break;
        case 1:
            removeFavorite(position);
            break;
        default:
            break;
        }
        // Every item is still passed to the base handler, and its result is returned.
        return super.onContextItemSelected(item);
    }

    /**
     * Uses the same network and login checks as loadList. The row position goes to
     * FavoriteRemoveCallback together with the request.
     */
    private void removeFavorite(int position) {
        if (NetworkAlert.alertIfNetworkOff()) {
            return;
        }

        SharedPreferences settings = getSharedPreferences(
                "njy", MODE_PRIVATE);
        int userId = settings.getInt("user_id", 0);

        if (userId <= 0) {
            Intent intent = new Intent(FavoriteActivity.this, LoginActivity.class);
            startActivityForResult(intent, 1001);
        }
        else {
            Map<String, String > params = new HashMap<String, String>();
            params.put("userId", String.valueOf(userId));
            // The server identifies the favorite by its module code as "category" and its id as
            // "yuanbid", with the action type fixed to "favorite".
            params.put("category", favoriteItems.get(position).module);
            params.put("yuanbid", favoriteItems.get(position).id + "");
            params.put("xingwlx", "favorite");

            HttpHelper.postForm(
                    "http://203.0.113.10:7000/njy/mobile//user/action/remove",
                    new FavoriteRemoveCallback(this, position), params);
        }
    }
}
