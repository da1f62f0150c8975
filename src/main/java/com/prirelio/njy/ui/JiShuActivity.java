/*
 * Technology list screen built on BaseActivityForList with category "js". initLists creates the
 * shared techList and its adapter, then sends the list request and the category request, which
 * complete through JiShuListCallback and JiShuCategoryCallback. The list request depends on the
 * base class's search state: a normal load sends the chosen filter, and a search sends the keyword
 * field and the typed text. Submitting or resetting a search updates that state in the base class
 * first and then reloads the list.
 */
package com.prirelio.njy.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prirelio.njy.R;
import com.prirelio.njy.frame.BaseActivityForList;
import com.prirelio.njy.model.TechItem;
import com.prirelio.njy.net.HttpHelper;
import com.prirelio.njy.ui.adapter.TechnologyAdapter;
import com.prirelio.njy.util.NetworkAlert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JiShuActivity extends BaseActivityForList {

    private ImageView backView;
    private TextView titleView;
    private ListView listView;

    /**
     * The adapter holds this list, so responses must fill it in place and then call refreshList.
     */
    List<TechItem> techList;
    private TechnologyAdapter jiShuAdapter;

    Map<String, List<String>> categoryMap;

    final void refreshList() {
        jiShuAdapter.notifyDataSetChanged();
    }

    private void loadCategories() {
        if (NetworkAlert.alertIfNetworkOff()) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();

        HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile//jishu/fenlei",
                new JiShuCategoryCallback(this), params);
    }

    @Override
    protected void findViews() {
        super.findViews();
        backView = (ImageView) findView(R.id.iv_back);
        titleView = (TextView) findView(R.id.tv_title);
        listView = (ListView) findView(R.id.lv_jishu);
    }

    @Override
    protected void bindClicks() {
        super.bindClicks();
        backView.setOnClickListener(this);
    }

    @Override
    protected void initLists() {
        super.initLists();
        // The base category must be set before the first loads.
        category = "js";
        titleView.setText(R.string.title_jishu);

        techList = new ArrayList<TechItem>();
        jiShuAdapter = new TechnologyAdapter(this, techList);
        listView.setAdapter(jiShuAdapter);

        listView.setOnItemClickListener(new JiShuItemClickListener(this));
        loadList();

        // The two requests are independent, so the list can return before the categories.
        loadCategories();
    }

    /**
     * Overridden empty, so the base implementation does not run before a search.
     */
    @Override
    protected void onBeforeSearch() {
        // do nothing
    }

    @Override
    protected void submitSearch() {
        // The base class updates the search state first, so the reload sends the new search.
        super.submitSearch();
        loadList();
    }

    @Override
    protected void resetSearchState() {
        super.resetSearchState();
        loadList();
    }

    public void loadList() {
        if (NetworkAlert.alertIfNetworkOff()) {
            return;
        }

        // Nothing is requested when NetworkAlert.alertIfNetworkOff() returns true.
        Map<String, String > params = new HashMap<String, String>();
        // Without a search, a null filter name or key is sent as "". With a search,
        // "searchKeyword" carries selectedKeyword and "searchContent" carries the typed
        // searchKeyword; for example, field "title" with text "rice" sends searchKeyword=title and
        // searchContent=rice.
        if (!searchRequested) {
            params.put("fenlei",
                    selectedFilterName == null ? "" : selectedFilterName);
            params.put("keyword",
                    selectedFilterKey == null ? "" : selectedFilterKey);
        }
        else {
            params.put("searchKeyword", selectedKeyword);
            params.put("searchContent", searchKeyword);
        }
        HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile//jishu/list",
                new JiShuListCallback(this), params);
    }

    public void onClick(View v) {
        super.onClick(v);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_jishu);
        findViews();
        bindClicks();
        initLists();
    }

}
