/*
 * "Me" tab: shows the stored user name and photo, opens the profile, favorites, feature intro,
 * help and about screens, and logs out. All user data comes from the "njy" preferences.
 * refreshUserInfo runs in onResume rather than onCreateView, so changes made on other screens
 * appear when the user comes back to this tab. Logging out removes the stored user keys and opens
 * the login screen with the extra "from" set to "exit".
 */
package com.prirelio.njy.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirelio.njy.R;
import com.prirelio.njy.util.ImageLoaderHelper;

public class Fragment3 extends Fragment implements View.OnClickListener {

    private LinearLayout profileLayout, favoriteLayout, functionLayout, helpLayout, aboutLayout;
    private TextView usernameView;
    private ImageView photoView;
    private TextView exitView;

    private void findViews(View parentView) {
        profileLayout = (LinearLayout) parentView.findViewById(R.id.ll_profile);
        favoriteLayout = (LinearLayout) parentView.findViewById(R.id.ll_favorite);
        functionLayout = (LinearLayout) parentView.findViewById(R.id.ll_function);
        helpLayout = (LinearLayout) parentView.findViewById(R.id.ll_help);
        aboutLayout = (LinearLayout) parentView.findViewById(R.id.ll_about);
        usernameView = (TextView) parentView.findViewById(R.id.tv_username);
        photoView = (ImageView) parentView.findViewById(R.id.iv_photo);
        exitView = (TextView) parentView.findViewById(R.id.tv_exit);
    }

    private void bindClicks() {
        profileLayout.setOnClickListener(this);
        favoriteLayout.setOnClickListener(this);
        functionLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        exitView.setOnClickListener(this);
    }

    private void refreshUserInfo() {
        SharedPreferences settings = getActivity().
                getSharedPreferences("njy", Context.MODE_PRIVATE);

        // Missing values default to empty strings, so a logged-out user sees a blank name.
        String username = settings.getString("user", "");
        String userphoto = settings.getString("photo", "");

        usernameView.setText(username);
        // The photo is loaded only if its string contains one of these extensions in all-lowercase
        // or all-uppercase form; for example "me.Jpg" matches none, and photoView then keeps
        // whatever it showed before.
        if (userphoto.contains(".jpg") || userphoto.contains(".JPG")
                || userphoto.contains(".jpeg") || userphoto.contains(".JPEG")
                || userphoto.contains(".png") || userphoto.contains(".PNG")) {
            ImageLoaderHelper.getInstance(getActivity()).displayImage(userphoto, photoView);
        }
    }

    /**
     * Only user_id, user and photo are removed, and every other preference stays. commit writes
     * them out before returning, so the login screen it opens next sees them cleared.
     */
    private void logout() {
        SharedPreferences settings = getActivity().
                getSharedPreferences("njy", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove("user_id");
        editor.remove("user");
        editor.remove("photo");
        editor.commit();

        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("from", "exit");
        getActivity().startActivity(intent);
    }

    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ll_profile :
            Intent profileIntent = new Intent(getActivity(), MyInfoActivity.class);
            getActivity().startActivity(profileIntent);
            break;
        case R.id.ll_favorite :
            Intent favoriteIntent = new Intent(getActivity(), FavoriteActivity.class);
            getActivity().startActivity(favoriteIntent);
            break;
        case R.id.ll_function :
            Intent introduceIntent = new Intent(getActivity(), IntroduceActivity.class);
            getActivity().startActivity(introduceIntent);
            break;
        case R.id.ll_help :
            Intent helpIntent = new Intent(getActivity(), HelpActivity.class);
            getActivity().startActivity(helpIntent);
            break;
        case R.id.ll_about :
            Intent aboutIntent = new Intent(getActivity(), AboutActivity.class);
            getActivity().startActivity(aboutIntent);
            break;
        // Exit is the last case, so it needs no break.
        case R.id.tv_exit :
            logout();
        }
    }

    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tab_3, container, false);
        findViews(rootView);
        bindClicks();
        return rootView;
    }

    /**
     * Runs every time the tab becomes visible again, not only when it is first created.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
    }
}
