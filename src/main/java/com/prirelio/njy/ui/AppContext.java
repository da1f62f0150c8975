/*
 * On start-up, stores itself in a static field for global access, keeps the application context,
 * and obtains the ACache instance.
 */
package com.prirelio.njy.ui;

import android.app.Application;
import android.content.Context;

import com.prirelio.njy.cache.ACache;

public class AppContext extends Application {
	private final String TAG = "AppContext";
	private static AppContext instance = null;
	private Context context = null;
	private ACache cache;

	/**
	 * This returns null until the application's onCreate has run.
	 */
	public static AppContext getInstance() {
		return instance;
	}

	public Context getContext() {
		return this.context;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		context = getApplicationContext();

		cache = ACache.getInstance(this);
	}
}
