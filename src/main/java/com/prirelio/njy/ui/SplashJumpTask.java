/*
 * Leaves the splash screen: opens MainActivity, then finishes SplashActivity so Back from
 * MainActivity does not return to the splash.
 */
package com.prirelio.njy.ui;

import android.content.Intent;

class SplashJumpTask implements Runnable {
    final SplashActivity activity;

    SplashJumpTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
