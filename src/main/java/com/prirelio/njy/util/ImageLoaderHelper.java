/*
 * Wraps Universal Image Loader behind a lazily created singleton. The first getInstance call
 * initialises the library's ImageLoader with a default configuration built from its context. Later
 * calls return the same helper and ignore their context. Both display methods build options with a
 * placeholder shown while loading and for an empty URI, memory and disk caching, and a 100 ms fade
 * displayer. Both also attach a fresh FadeInListener to each request.
 */
package com.prirelio.njy.util;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.prirelio.njy.R;

public final class ImageLoaderHelper {
	private static ImageLoaderHelper instance = null;
	private static ImageLoader loader = null;

	private ImageLoaderHelper(Context context) {
		loader = ImageLoader.getInstance();
		loader.init(ImageLoaderConfiguration.createDefault(context));
	}

	public static ImageLoaderHelper getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoaderHelper(context);
		}
		return instance;
	}

	public void displayImage(String url, ImageView imageView) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_image).showImageForEmptyUri(R.drawable.default_image)
				.cacheInMemory(true).cacheOnDisk(true).displayer(new FadeInBitmapDisplayer(100))
				.build();
		// Fetches the library singleton again if the static field is still null.
		if (loader == null) {
			loader = ImageLoader.getInstance();
		}
		loader.displayImage(url, imageView, options, new FadeInListener());
	}

	/**
	 * Same as displayImage, but the launcher icon serves as the placeholder.
	 */
	public void displayLauncherIcon(String url, ImageView imageView) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_launcher).showImageForEmptyUri(R.drawable.ic_launcher)
				.cacheInMemory(true).cacheOnDisk(true).displayer(new FadeInBitmapDisplayer(100))
				.build();
		if (loader == null) {
			loader = ImageLoader.getInstance();
		}
		loader.displayImage(url, imageView, options, new FadeInListener());
	}

}
