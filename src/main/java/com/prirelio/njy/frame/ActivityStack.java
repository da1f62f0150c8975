/*
 * Keeps one shared, lazily created list of open Activity objects in the order they were added, so
 * the newest can be fetched as the top. Every method locks, so add, remove and lookup never
 * interleave.
 */
package com.prirelio.njy.frame;

import android.app.Activity;

import java.util.LinkedList;

/**
 * 打开中的页面栈，最后加入的页面在栈顶
 * 
 */
public class ActivityStack {
	private static ActivityStack instance = null;
	private final LinkedList<Activity> activities = new LinkedList<Activity>();

	public static synchronized ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	public synchronized void add(Activity activity) {
		activities.add(activity);
	}

	public synchronized void remove(Activity activity) {
		activities.remove(activity);
	}

	public synchronized Activity getTopActivity() {
		// An empty stack yields null instead of throwing, so callers must check for null.
		return activities.isEmpty() ? null : activities.getLast();
	}
}
