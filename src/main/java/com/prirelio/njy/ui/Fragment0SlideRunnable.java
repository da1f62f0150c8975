/*
 * Advances Fragment0's banner by one slide each time it runs: currentImage moves out to the left
 * while nextImage moves in from the right, both over 500 ms. It reads and updates the fragment's
 * shared imageDrawables, bannerItems, imageIndex, currentLink and nextLink, and reschedules itself
 * through fragment.handler.
 */
package com.prirelio.njy.ui;

import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

class Fragment0SlideRunnable implements Runnable {
	final Fragment0 fragment;

	Fragment0SlideRunnable(Fragment0 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.nextImage.setVisibility(View.VISIBLE);
		
		// Until both drawables and banner items are present, it re-polls every 500 ms instead of
		// animating, whatever autoPlay says.
		if(fragment.imageDrawables == null || fragment.imageDrawables.size() <= 0 ||
		fragment.bannerItems == null || fragment.bannerItems.size() <= 0) {
			fragment.handler.postDelayed(fragment.slideRunnable, 500);
			return;
		}

		AnimationSet slideOutSet = new AnimationSet(true);
		AnimationSet slideInSet = new AnimationSet(true);

		TranslateAnimation slideOut = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		slideOut.setDuration(500);
		slideOutSet.addAnimation(slideOut);
		// setFillAfter keeps each view at its end offset once the 500 ms run ends, so the outgoing
		// image stays off screen.
		slideOutSet.setFillAfter(true);

		TranslateAnimation slideIn = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		slideIn.setDuration(500);
		slideInSet.addAnimation(slideIn);
		slideInSet.setFillAfter(true);

		fragment.currentImage.startAnimation(slideOutSet);
		fragment.nextImage.startAnimation(slideInSet);

		int length = fragment.imageDrawables.size();

		fragment.currentImage.setBackground(fragment.imageDrawables.get(fragment.imageIndex));
		fragment.currentLink = fragment.bannerItems.get(fragment.imageIndex).lianj;
		// currentImage takes the drawable at the old index and nextImage takes the one after it,
		// wrapping at the end. For example, with 3 drawables and imageIndex 2, currentImage gets
		// drawable 2, the index becomes 3 and resets to 0, and nextImage gets drawable 0.
		fragment.imageIndex++;
		if (fragment.imageIndex == length) {
			fragment.imageIndex = 0;
		}
		fragment.nextImage.setBackground(fragment.imageDrawables.get(fragment.imageIndex));
		fragment.nextLink = fragment.bannerItems.get(fragment.imageIndex).lianj;
		// The next step runs slideInterval ms later only while autoPlay is set. Otherwise sliding stops
		// after this step.
		if (fragment.autoPlay) {
			fragment.handler.postDelayed(fragment.slideRunnable, fragment.slideInterval);
		}
	}
}
