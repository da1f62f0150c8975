/*
 * Hosts four tabs in id_content, each a fragment created on first use, added once, and afterwards
 * only hidden or shown. onClick records the previous tab, picks the new one, shows it and repaints
 * the tab bar. Tab 3 needs a logged-in user, meaning a positive user_id in the "njy" preferences.
 * Without one, it opens LoginActivity for request 1001, and onActivityResult either keeps tab 3 or
 * falls back to the previous tab. A privacy dialog is shown on creation until privacy_show in the
 * same preferences becomes positive.
 */
package com.prirelio.njy.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirelio.njy.R;
import com.prirelio.njy.frame.BaseActivity;

/**
 * Main activity, with tab menu.
 * 
 */
public class MainActivity extends BaseActivity implements View.OnClickListener
{
	private LinearLayout llTab0;
	private LinearLayout llTab1;
	private LinearLayout llTab2;
	private LinearLayout llTab3;
	private ImageView ivTab0;
	private ImageView ivTab1;
	private ImageView ivTab2;
	private ImageView ivTab3;
	private TextView tvTab0;
	private TextView tvTab1;
	private TextView tvTab2;
	private TextView tvTab3;

	private Fragment fragment0;
	private Fragment fragment1;
	private Fragment fragment2;
	private Fragment fragment3;
	
	/**
	 * Both fields hold values 0 to 3; together they let a cancelled login return the user to the
	 * tab they came from.
	 */
	private int currentTab;
	private int previousTab;

	/**
	 * Hide all fragments.
	 * 
	 * @param transaction
	 */
	private void hideFragments(FragmentTransaction transaction)
	{
		// A null fragment was never added, so only created fragments are hidden; the caller then
		// adds or shows at most one fragment in the same transaction.
		if (this.fragment0 != null) transaction.hide(this.fragment0);
		if (this.fragment1 != null) transaction.hide(this.fragment1);
		if (this.fragment2 != null) transaction.hide(this.fragment2);
		if (this.fragment3 != null) transaction.hide(this.fragment3);
	}

	/**
	 * Set tab click listeners.
	 */
	private void setTabListeners()
	{
		this.llTab0.setOnClickListener(this);
		this.llTab1.setOnClickListener(this);
		this.llTab2.setOnClickListener(this);
		this.llTab3.setOnClickListener(this);
	}

	/**
	 * Show tab.
	 * 如果显示"我的"，则需要检查用户是否登录？重点！
	 * 
	 * @param tab
	 */
	private void showTab(int tab)
	{
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();

		this.hideFragments(transaction);
		// Only the chosen tab's icon and text are set to selected here; the other tabs are reset
		// by highlightTab, which onClick calls right after.
		switch (tab)
		{
		case 0:
			ivTab0.setImageResource(R.drawable.tab_0_s);
			tvTab0.setTextColor(getResources().getColor(R.color.icon_press));
			// The first visit creates and adds the fragment, and later visits only show it.
			if (this.fragment0 == null)
			{
				this.fragment0 = new Fragment0();
				transaction.add(R.id.id_content, this.fragment0);
			}
			else
			{
				transaction.show(this.fragment0);
			}
			break;
			
		case 1:
			ivTab1.setImageResource(R.drawable.tab_1_s);
			tvTab1.setTextColor(getResources().getColor(R.color.icon_press));
			if (this.fragment1 == null)
			{
				this.fragment1 = new Fragment1();
				transaction.add(R.id.id_content, this.fragment1);
			}
			else
			{
				transaction.show(this.fragment1);
			}
			break;
			
		case 2:
			ivTab2.setImageResource(R.drawable.tab_2_s);
			tvTab2.setTextColor(getResources().getColor(R.color.icon_press));
			if (this.fragment2 == null)
			{
				this.fragment2 = new Fragment2();
				transaction.add(R.id.id_content, this.fragment2);
			}
			else
			{
				transaction.show(this.fragment2);
			}
			break;
			
		case 3:
			// Without a login, nothing is added or shown, so the commit below leaves every
			// fragment hidden until onActivityResult calls showTab again.
			if (!this.isLoggedIn())
			{
				Intent intent = new Intent(this, LoginActivity.class);
				intent.putExtra("from", "tab3");
				// 1001 is the request code onActivityResult checks for. "tab3" is not "exit", so
				// LoginActivity's back key keeps its normal path.
				this.startActivityForResult(intent, 1001);
				break;
			}
			else
			{
				ivTab3.setImageResource(R.drawable.tab_3_s);
				tvTab3.setTextColor(getResources().getColor(R.color.icon_press));
				if (this.fragment3 == null) 
				{
					this.fragment3 = new Fragment3();
					transaction.add(R.id.id_content, this.fragment3);
				}
				else
				{
					transaction.show(this.fragment3);
				}
				break;
			}
		}

		transaction.commit();
	}

	private void initViews()
	{
		llTab0 = (LinearLayout) findViewById(R.id.id_tab_0);
		llTab1 = (LinearLayout) findViewById(R.id.id_tab_1);
		llTab2 = (LinearLayout) findViewById(R.id.id_tab_2);
		llTab3 = (LinearLayout) findViewById(R.id.id_tab_3);

		ivTab0 = (ImageView) findViewById(R.id.id_tab_0_img);
		ivTab1 = (ImageView) findViewById(R.id.id_tab_1_img);
		ivTab2 = (ImageView) findViewById(R.id.id_tab_2_img);
		ivTab3 = (ImageView) findViewById(R.id.id_tab_3_img);

		tvTab0 = (TextView) findViewById(R.id.id_tab_0_txt);
		tvTab1 = (TextView) findViewById(R.id.id_tab_1_txt);
		tvTab2 = (TextView) findViewById(R.id.id_tab_2_txt);
		tvTab3 = (TextView) findViewById(R.id.id_tab_3_txt);
		
		// This runs inside initViews, so the dialog appears on every creation of this activity
		// while privacy_show is not positive.
		this.showPrivacyDialog();
	}

	private void highlightTab(int tab)
	{
		this.resetTabIcons();
		switch (tab)
		{
		case 0:
			ivTab0.setImageResource(R.drawable.tab_0_s);
			tvTab0.setTextColor(getResources().getColor(R.color.icon_press));
			break;
		case 1:
			ivTab1.setImageResource(R.drawable.tab_1_s);
			tvTab1.setTextColor(getResources().getColor(R.color.icon_press));
			break;
		case 2:
			ivTab2.setImageResource(R.drawable.tab_2_s);
			tvTab2.setTextColor(getResources().getColor(R.color.icon_press));
			break;
		case 3:
			ivTab3.setImageResource(R.drawable.tab_3_s);
			tvTab3.setTextColor(getResources().getColor(R.color.icon_press));
			break;
		}
	}

	private void resetTabIcons()
	{
		ivTab0.setImageResource(R.drawable.tab_0_n);
		ivTab1.setImageResource(R.drawable.tab_1_n);
		ivTab2.setImageResource(R.drawable.tab_2_n);
		ivTab3.setImageResource(R.drawable.tab_3_n);

		tvTab0.setTextColor(getResources().getColor(R.color.text_tab_normal));
		tvTab1.setTextColor(getResources().getColor(R.color.text_tab_normal));
		tvTab2.setTextColor(getResources().getColor(R.color.text_tab_normal));
		tvTab3.setTextColor(getResources().getColor(R.color.text_tab_normal));
	}

	/**
	 * When a tab is selected; currently does nothing.
	 * 
	 * @param tab
	 */
	private void onTabSelected(int tab)
	{
	}
	
	private boolean isLoggedIn()
	{
		SharedPreferences sharedPreferences = this.getSharedPreferences("njy",  Context.MODE_PRIVATE);
		// A missing key gives 0, so any stored id of 0 or less counts as logged out.
		int userId = sharedPreferences.getInt("user_id", 0);
		return (userId > 0);
	}
	
	private void showPrivacyDialog()
	{
		SharedPreferences sharedPreferences = this.getSharedPreferences("njy",  Context.MODE_PRIVATE);
		int privacyShow = sharedPreferences.getInt("privacy_show", 0);
		//--If show confirm dialog.
		if (privacyShow <= 0)
		{
			// The layout is inflated with no parent, because setView below supplies the dialog's
			// container.
			View layout = LayoutInflater.from(this).inflate(R.layout.dialog_privacy, null, false);
			
			//--Build alert dialog:
			AlertDialog alert = new AlertDialog.Builder(this).setView(layout).create();
			
			Button btnCancel = (Button)layout.findViewById(R.id.btn_cancel);
			Button btnOk = (Button)layout.findViewById(R.id.btn_ok);
			
			TextView userProtocolLink = (TextView)layout.findViewById(R.id.tv_user);
			TextView privacyLink = (TextView)layout.findViewById(R.id.tv_privacy);
			
			userProtocolLink.setOnClickListener(new MainUserProtocolClickListener(this));
			privacyLink.setOnClickListener(new MainPrivacyClickListener(this));
			// Both button listeners receive the dialog itself; the cancel listener only holds the
			// activity and the dialog, while the OK listener is the agree handler.
			btnCancel.setOnClickListener(new MainDialogDismissClickListener(this, alert));
			btnOk.setOnClickListener(new MainPrivacyAgreeClickListener(this, alert));
			
			alert.show();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1001)
		{
			// Only result code 1 keeps tab 3. For example, on tab 1 the user taps tab 3 while
			// logged out: previousTab becomes 1 and login opens. If they back out, the code is not
			// 1, so currentTab returns to 1 and showTab(1) shows that fragment again.
			if (resultCode != 1)
			{
				this.currentTab = this.previousTab;
			}
			// If login succeeded, showTab(3) now passes the login check and shows Fragment3.
			this.showTab(this.currentTab);
		}
	}
	
	@Override
	public void onBackPressed()
	{
		// Back never takes the default path here; it is always handed to the inherited
		// exitOnDoubleBack.
		this.exitOnDoubleBack();
	}

	@Override
	public void onClick(View view)
	{
		// This is saved before the switch so that a refused tab 3 can be undone in
		// onActivityResult.
		this.previousTab = this.currentTab;
		
		switch (view.getId())
		{
		case R.id.id_tab_0:
			this.currentTab = 0;
			break;
		case R.id.id_tab_1:
			this.currentTab = 1;
			break;
		case R.id.id_tab_2:
			this.currentTab = 2;
			break;
		case R.id.id_tab_3:
			this.currentTab = 3;
			break;
		}

		this.showTab(this.currentTab);
		this.highlightTab(this.currentTab);
		
		this.onTabSelected(this.currentTab);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_main);

		this.initViews();

		this.setTabListeners();

		// The selectTab extra picks the starting tab, defaulting to 0. previousTab is set to match
		// it, so a cancelled login at start stays on that tab.
		this.currentTab = this.getIntent().getIntExtra("selectTab", 0);
		this.previousTab = this.currentTab;
		this.showTab(this.currentTab);
		
		Log.w("testpid", "main pid is " + android.os.Process.myPid());
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		
		// If the user is no longer logged in while tab 3 is current, the highlight falls back to
		// tab 0. This also runs after onActivityResult, and it clears icons that showTab left
		// selected.
		if (this.currentTab == 3)
		{
			if (!this.isLoggedIn())
			{
				this.currentTab = 0;
			}
		}
		this.highlightTab(this.currentTab);
	}
}
