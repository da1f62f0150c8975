/*
 * Base for list screens with a filter popup and a search popup, both shown below the tapped icon
 * on a half-dimmed window and held one at a time in popupWindow. Filter data is a name-to-keys map
 * kept in insertion order: setFilterData copies it into filterMap, filterNames and filterKeys,
 * which initLists must create first, and showFilterPopup presents the names and the first name's
 * keys in two lists. The search popup offers four preset keywords chosen by category; submitSearch
 * closes it, stores the typed text in searchKeyword and raises searchRequested until
 * resetSearchState lowers it.
 */
package com.prirelio.njy.frame;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prirelio.njy.R;
import com.prirelio.njy.ui.adapter.StringListAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 列表子页面基类
 *
 */
public class BaseActivityForList extends BaseActivity {

    protected ImageView filterIcon;
    protected ImageView searchIcon;

    protected ListView filterNameList;
    protected ListView filterKeyList;

    protected StringListAdapter filterNameAdapter;
    protected StringListAdapter filterKeyAdapter;
    protected List<String> filterNames;
    protected List<String> filterKeys;
    /**
     * A LinkedHashMap, so filterNames follows the order in which the data was supplied and index 0
     * is its first entry.
     */
    protected Map<String, List<String>> filterMap;
    protected String selectedFilterName;
    /**
     * Reset to the first name and an empty key each time the filter popup opens.
     */
    protected String selectedFilterKey;

    protected boolean searchRequested;

    protected String searchKeyword;
    /**
     * searchKeyword comes from the edit box on submit, while selectedKeyword follows the
     * highlighted preset chip; submitSearch uses only the former.
     */
    protected String selectedKeyword;

    protected String category;

    protected EditText searchEdit;
    protected Button searchButton;
    protected TextView keywordText1;
    protected TextView keywordText2;
    protected TextView keywordText3;
    protected TextView keywordText4;
    protected TextView clearHistoryText;

    /**
     * Shared by both popups; opening one replaces the reference to whichever was held before.
     */
    PopupWindow popupWindow;

    // 设置透明度
    void setWindowAlpha(float f) {
        // Changes the alpha of the whole activity window; both popups set 0.5 and hand this
        // activity to their dismiss listeners.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = f;
        getWindow().setAttributes(params);
    }

    // 搜索
    private void showSearchPopup(View v) {

        View view = View.inflate(this, R.layout.popup_win_search, null);

        searchEdit = (EditText) view.findViewById(R.id.et_search_content);
        searchButton = (Button) view.findViewById(R.id.btn_search);
        keywordText1 = (TextView) view.findViewById(R.id.tv_keyword_1);
        keywordText2 = (TextView) view.findViewById(R.id.tv_keyword_2);
        keywordText3 = (TextView) view.findViewById(R.id.tv_keyword_3);
        keywordText4 = (TextView) view.findViewById(R.id.tv_keyword_4);
        clearHistoryText = (TextView) view.findViewById(R.id.tv_clear_history);

        // Keywords are loaded before the click listeners are attached; loadKeywords reads
        // category, so it must be set by then.
        loadKeywords();

        searchButton.setOnClickListener(this);
        keywordText1.setOnClickListener(this);
        keywordText2.setOnClickListener(this);
        keywordText3.setOnClickListener(this);
        keywordText4.setOnClickListener(this);
        clearHistoryText.setOnClickListener(this);

        popupWindow = new PopupWindow(view, 720, 600);
        // 可以根据子布局自定义窗口大小
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        ColorDrawable cd = new ColorDrawable(Color.parseColor("#ffffff"));
        popupWindow.setBackgroundDrawable(cd);

        // 设置是否可以获取焦点
        popupWindow.setFocusable(true);
        // 实现点击buttonPw以外的其他区域从popwidow界面消失
        popupWindow.setOutsideTouchable(true);
        // 设置窗口展示内容
        popupWindow.update();
        // 设置窗口显示位置，显示在所点视图下方
        popupWindow.showAsDropDown(v, 0, 2);
        // 当弹出Pw时，背景变半透明
        popupWindow.setOnDismissListener(new SearchPopupDismissListener(this));
        setWindowAlpha(0.5f);

        // Runs after the listeners are set, since callOnClick does nothing without one; it goes
        // through onClick to onKeywordClick, so the first keyword is preselected and its chip
        // highlighted.
        keywordText1.callOnClick();
        onBeforeSearch();
    }

    private void onKeywordClick(View view) {

        // All four chips go back to the normal background first, so exactly one is highlighted
        // after the switch.
        keywordText1.setBackground(getResources().getDrawable(R.drawable.shape_bg_circle_corner_keyword_n));
        keywordText2.setBackground(getResources().getDrawable(R.drawable.shape_bg_circle_corner_keyword_n));
        keywordText3.setBackground(getResources().getDrawable(R.drawable.shape_bg_circle_corner_keyword_n));
        keywordText4.setBackground(getResources().getDrawable(R.drawable.shape_bg_circle_corner_keyword_n));

        // A view other than the four chips leaves every chip normal and selectedKeyword unchanged.
        switch (view.getId()) {
            case R.id.tv_keyword_1:
                keywordText1.setBackground(getResources().getDrawable(R.drawable.shape_bg_circle_corner_keyword_s));
                selectedKeyword = keywordText1.getText().toString();
                break;
            case R.id.tv_keyword_2:
                keywordText2.setBackground(getResources().getDrawable(R.drawable.shape_bg_circle_corner_keyword_s));
                selectedKeyword = keywordText2.getText().toString();
                break;
            case R.id.tv_keyword_3:
                keywordText3.setBackground(getResources().getDrawable(R.drawable.shape_bg_circle_corner_keyword_s));
                selectedKeyword = keywordText3.getText().toString();
                break;
            case R.id.tv_keyword_4:
                keywordText4.setBackground(getResources().getDrawable(R.drawable.shape_bg_circle_corner_keyword_s));
                selectedKeyword = keywordText4.getText().toString();
                break;
        }
    }

    private void onClearHistory() {

    }

    private void loadKeywords() {

        String[] keywords = null;

        // Matching ignores case and each check is separate; pz_yc and pz_pzq share one array.
        // category must be one of these seven codes and the chosen array must hold at least four
        // entries, since indexes 0 to 3 are read below.
        if (category.equalsIgnoreCase("cg")) {
            keywords = getResources().getStringArray(R.array.keywords_chengguo);
        }

        if (category.equalsIgnoreCase("zl")) {
            keywords = getResources().getStringArray(R.array.keywords_zhuanli);
        }

        if (category.equalsIgnoreCase("rz")) {
            keywords = getResources().getStringArray(R.array.keywords_ruanzhu);
        }

        if (category.equalsIgnoreCase("bz")) {

            keywords = getResources().getStringArray(R.array.keywords_biaozhun);
        }

        if (category.equalsIgnoreCase("pz_yc")) {

            keywords = getResources().getStringArray(R.array.keywords_pinzhong);
        }

        if (category.equalsIgnoreCase("pz_pzq")) {

            keywords = getResources().getStringArray(R.array.keywords_pinzhong);
        }

        if (category.equalsIgnoreCase("js")) {

            keywords = getResources().getStringArray(R.array.keywords_jishu);
        }

        keywordText1.setText(keywords[0]);
        keywordText2.setText(keywords[1]);
        keywordText3.setText(keywords[2]);
        keywordText4.setText(keywords[3]);
    }

    protected void onSearchClick(View view) {

        showSearchPopup(view);
    }

    protected void onBeforeSearch() {
    }

    protected void submitSearch() {

        // Dismissing first fires the search popup's dismiss listener before the state changes
        // below.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }

        // searchEdit exists only after showSearchPopup has run, which is the only path to the
        // btn_search view.
        searchKeyword = searchEdit.getText().toString();
        searchRequested = true;
    }

    protected void resetSearchState() {
        searchRequested = false;
    }

    private void showFilterPopup(View v) {

        View view = View.inflate(this, R.layout.popup_win_filter, null);

        filterNameAdapter = new StringListAdapter(this, filterNames, 0);
        filterNameList = (ListView) view.findViewById(R.id.lv_filter_name);
        filterNameList.setAdapter(filterNameAdapter);
        filterNameList.setOnItemClickListener(new FilterNameClickListener(this));

        // filterNames must be non-empty and filterMap must map its first name to a list, or these
        // lines throw.
        selectedFilterName = filterNames.get(0);

        // The key list is rebuilt in place from the first name, the same start state setFilterData
        // leaves, and no key is selected yet.
        filterKeys.clear();
        filterKeys.addAll(filterMap.get(filterNames.get(0)));

        selectedFilterKey = "";

        filterKeyAdapter = new StringListAdapter(this, filterKeys, 1);
        filterKeyList = (ListView) view.findViewById(R.id.lv_filter_key);
        filterKeyList.setAdapter(filterKeyAdapter);
        filterKeyList.setOnItemClickListener(new FilterKeyClickListener(this));

        popupWindow = new PopupWindow(view, 720, 600);
        // 可以根据子布局自定义窗口大小
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        ColorDrawable cd = new ColorDrawable(Color.parseColor("#ffffff"));
        popupWindow.setBackgroundDrawable(cd);

        // 设置是否可以获取焦点
        popupWindow.setFocusable(true);
        // 实现点击buttonPw以外的其他区域从popwidow界面消失
        popupWindow.setOutsideTouchable(true);
        // 设置窗口展示内容
        popupWindow.update();
        // 设置窗口显示位置，显示在所点视图下方
        popupWindow.showAsDropDown(v, 0, 2);
        // 当弹出Pw时，背景变半透明
        popupWindow.setOnDismissListener(new FilterPopupDismissListener(this));
        setWindowAlpha(0.5f);
    }

    protected void findViews() {
        filterIcon = findView(R.id.iv_filter);
        searchIcon = findView(R.id.iv_search);

        // These look up the lists in the activity layout; showFilterPopup later points the same
        // fields at the lists inside its popup.
        filterNameList = findView(R.id.lv_filter_name);
        filterKeyList = findView(R.id.lv_filter_key);
    }

    /**
     * Must run before setFilterData or showFilterPopup, which both write into these collections.
     */
    protected void initLists() {
        filterNames = new ArrayList<>();
        filterKeys = new ArrayList<>();
        filterMap = new LinkedHashMap<>();
    }

    protected void bindClicks() {
        findView(R.id.iv_filter).setOnClickListener(this);
        findView(R.id.iv_search).setOnClickListener(this);
    }

    public void setFilterData(Map<String, List<String>> data) {

        // All three are cleared first, so each call replaces the previous data rather than merging
        // with it.
        filterMap.clear();
        filterNames.clear();
        filterKeys.clear();

        filterMap.putAll(data);

        filterNames.addAll(filterMap.keySet());

        // data must be non-empty, since the first name is read here; e.g. {A=[a1,a2], B=[b1]}
        // gives filterNames [A, B] and filterKeys [a1, a2].
        filterKeys.addAll(filterMap.get(filterNames.get(0)));
    }

    protected void onFilterClick(View view) {

        showFilterPopup(view);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_filter:
                onFilterClick(view);
                break;
            case R.id.iv_search:
                onSearchClick(view);
                break;
            case R.id.btn_search:
                submitSearch();
                break;
            case R.id.tv_keyword_1:
            case R.id.tv_keyword_2:
            case R.id.tv_keyword_3:
            case R.id.tv_keyword_4:
                onKeywordClick(view);
                break;
            case R.id.tv_clear_history:
                onClearHistory();
                break;
            default:
                break;
        }
        // Passed on to BaseActivity so the iv_back view keeps working.
        super.onClick(view);
    }

}
