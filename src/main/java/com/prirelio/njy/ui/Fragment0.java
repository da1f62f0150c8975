/*
 * Home tab made of three parts: a grid of eight module shortcuts, a server-loaded list of
 * recommended varieties, and an ad banner. The banner is built from ad JSON stored under "advert"
 * in the "njy" preferences and from image files in the app's files/ad/ directory. onCreateView
 * stores the activity, finds views, binds clicks and runs initViews, then posts slideRunnable on
 * handler after 50 ms. loadAdverts must run before loadAdImages, because the images are read from
 * bannerItems, and a failed image read removes its item so that bannerItems and imageDrawables
 * stay index-aligned. The package-visible fields imageIndex, autoPlay, currentLink and nextLink
 * are shared with Fragment0SlideRunnable, which is built with this fragment.
 */
package com.prirelio.njy.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prirelio.njy.R;
import com.prirelio.njy.model.LinkItem;
import com.prirelio.njy.model.LinkListResponse;
import com.prirelio.njy.model.VarietyItem;
import com.prirelio.njy.net.HttpHelper;
import com.prirelio.njy.ui.adapter.RecommendListAdapter;
import com.prirelio.njy.util.NetworkAlert;
import com.prirelio.njy.util.PathUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Fragment0 extends Fragment implements View.OnClickListener {

    final int slideInterval = 3000;

    ImageView currentImage, nextImage;
    private GridView moduleGrid;
    private ListView recommendList;
    private LinearLayout changeLayout;

    private RecommendListAdapter recommendAdapter;

    Context activity;

    int imageIndex;
    boolean autoPlay;

    List<VarietyItem> pinzhongList;
    List<LinkItem> bannerItems;
    List<Drawable> imageDrawables;

    /**
     * Links opened when currentImage or nextImage is tapped; nothing in this class assigns them.
     */
    String currentLink, nextLink;

    private void findViews(View parentView) {
        currentImage = (ImageView) parentView.findViewById(R.id.iv_ad1);
        nextImage = (ImageView) parentView.findViewById(R.id.iv_ad2);
        // Only the first banner image is visible at start.
        nextImage.setVisibility(View.INVISIBLE);

        moduleGrid = (GridView) parentView.findViewById(R.id.gv_module);
        recommendList = (ListView) parentView.findViewById(R.id.lv_recommend);
        changeLayout = (LinearLayout) parentView.findViewById(R.id.ll_change);
    }

    private void bindClicks() {
        currentImage.setOnClickListener(this);
        nextImage.setOnClickListener(this);
        changeLayout.setOnClickListener(this);
    }

    private void initViews() {
        imageIndex = 0;
        autoPlay = true;

        // The loop runs over the eight icons and indexes iconName in step with them, so
        // module_main needs at least eight entries.
        int[] icon = {
                R.drawable.home_ico01,
                R.drawable.home_ico02,
                R.drawable.home_ico03,
                R.drawable.home_ico04,
                R.drawable.home_ico05,
                R.drawable.home_ico06,
                R.drawable.home_ico07,
                R.drawable.home_ico08
        };
        String[] iconName = getResources().getStringArray(R.array.module_main);

        List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < icon.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("imageItem", icon[i]);
            map.put("textItem", iconName[i]);
            dataList.add(map);
        }

        // The two key and view-id arrays pair by position: "imageItem" fills gv_item_image and
        // "textItem" fills gv_item_text.
        SimpleAdapter moduleAdapter = new SimpleAdapter(activity, dataList,
                R.layout.gridview_item, new String[] { "imageItem", "textItem" },
                new int[] { R.id.gv_item_image, R.id.gv_item_text });

        moduleGrid.setAdapter(moduleAdapter);
        moduleGrid.setOnItemClickListener(new Fragment0MenuClickListener(this));

        pinzhongList = new ArrayList<VarietyItem>();
        recommendAdapter = new RecommendListAdapter(activity, pinzhongList);
        recommendList.setAdapter(recommendAdapter);

        recommendList.setOnItemClickListener(new Fragment0PinZhongClickListener(this));

        // Order matters: loadAdImages reads bannerItems, which loadAdverts fills.
        loadRecommend();
        loadAdverts();
        loadAdImages();
    }

    /**
     * Sets the list's height to the sum of its row heights plus the dividers between rows, so
     * every row shows at once. For example, 3 rows of 100 px with a 2 px divider give 300 + 2 × 2
     * = 304; an empty list gets height 0 through Math.max.
     */
    final void updatePinzhongView() {
        recommendAdapter.notifyDataSetChanged();
        int totalHeight = 0;
        for (int i = 0; i < recommendAdapter.getCount(); i++) {
            View listItem = recommendAdapter.getView(i, null, recommendList);
            // Measuring with 0, 0 (UNSPECIFIED in both directions) makes each row report its
            // natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = recommendList.getLayoutParams();
        params.height = totalHeight + (recommendList.getDividerHeight() * Math.max(0, recommendAdapter.getCount() - 1));
        recommendList.setLayoutParams(params);
    }

    private void loadRecommend() {
        if (NetworkAlert.alertIfNetworkOff()) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        HttpHelper.postForm("http://203.0.113.10:7000/njy/mobile//pinzhong/recommend/list",
                new Fragment0RecommendCallback(this), params);
    }

    private void loadAdverts() {
        if (bannerItems == null) {
            bannerItems = new ArrayList<LinkItem>();
        }

        // Clearing first means a repeated load replaces the banner items instead of appending
        // duplicates.
        bannerItems.clear();

        SharedPreferences settings = getActivity().getSharedPreferences(
                "njy", Context.MODE_PRIVATE);
        // An empty or absent value makes Gson return null, which the null check turns into an
        // empty banner.
        String adString = settings.getString("advert", "");

        LinkListResponse ads;
        Gson gson = new Gson();
        try {
            Log.w("=== njy ===", "Fragment0: get ad:" + adString);
            ads = gson.fromJson(adString, LinkListResponse.class);
            if (ads != null && ads.getBody() != null) {
                bannerItems.addAll(ads.getBody());
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    private void loadAdImages() {
        if (imageDrawables == null) {
            imageDrawables = new ArrayList<Drawable>();
        }

        imageDrawables.clear();

        String root = getActivity().getApplicationContext()
                .getFilesDir().getAbsolutePath();
        root += "/ad/";

        // Each image file is named by the base name of its item's tup path, under files/ad/.
        int n = bannerItems.size();
        for (int i=0; i < n; ++i) {
            String imgPath = root + PathUtil.baseName(bannerItems.get(i).tup);
            // try-with-resources closes the stream whether or not decoding succeeds.
            try (FileInputStream fis = new FileInputStream(imgPath)) {
                Drawable ad = new BitmapDrawable(BitmapFactory.decodeStream(fis));
                imageDrawables.add(ad);
            } catch (IOException e) {
                e.printStackTrace();
                // An ad whose image is missing leaves the banner, so each image keeps its own link.
                bannerItems.remove(i--);
                // Moving both i and n back keeps the loop from skipping the next item. For
                // example, with n = 3 and item 1 missing, item 1 is removed, i drops to 0 and then
                // steps back to 1 (the former item 2), and n becomes 2.
                n--;
            }
        }
    }

    private void openAdvert(String url) {
        Intent intent = new Intent(getActivity(), AdvertActivity.class);
        intent.putExtra("url", url);
        getActivity().startActivity(intent);
    }

    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_ad1 :
            openAdvert(currentLink);
            break;
        case R.id.iv_ad2 :
            openAdvert(nextLink);
            break;
        // Tapping the change area requests a new recommendation list.
        case R.id.ll_change :
            loadRecommend();
            break;
        }
    }

    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tab_0, container, false);
        activity = getActivity();
        findViews(rootView);
        bindClicks();
        initViews();
        // The 50 ms delay starts the banner slideshow shortly after the view is built.
        handler.postDelayed(slideRunnable, 50);
        return rootView;
    }

    public Handler handler = new Handler();
    public Runnable slideRunnable = new Fragment0SlideRunnable(this);
}
