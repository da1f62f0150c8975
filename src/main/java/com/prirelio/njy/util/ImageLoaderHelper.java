package com.prirelio.njy.util;

import android.content.Context;
import android.widget.ImageView;

import com.a.a.b.d_2;
import com.prirelio.njy.R;

public final class ImageLoaderHelper {
	private static ImageLoaderHelper instance = null;
	private static com.a.a.b.g loader = null;

	/**
	 * Sets the static loader. It runs only once, with the first context passed to getInstance.
	 */
	private ImageLoaderHelper(Context context) {
		loader = com.a.a.b.g.a();
		loader.a(com.a.a.b.h.a(context));
	}

	/**
	 * Later calls ignore their context and return the existing instance.
	 */
	public static ImageLoaderHelper getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoaderHelper(context);
		}
		return instance;
	}

	public void displayImage(String url, ImageView imageView) {
		d_2 options = new com.a.a.b.f()
				.a(R.drawable.default_image).b(R.drawable.default_image)
				.a(true).b(true).a(new com.a.a.b.c.b(100))
				.a();
		// The loader is fetched again if it is null, so display works even without the constructor
		// having set it.
		if (loader == null) {
			loader = com.a.a.b.g.a();
		}
		loader.a(url, imageView, options, new FadeInListener());
	}

	/**
	 * Same as displayImage except for the drawable passed to the options.
	 */
	public void displayLauncherIcon(String url, ImageView imageView) {
		d_2 options = new com.a.a.b.f()
				.a(R.drawable.ic_launcher).b(R.drawable.ic_launcher)
				.a(true).b(true).a(new com.a.a.b.c.b(100))
				.a();
		if (loader == null) {
			loader = com.a.a.b.g.a();
		}
		loader.a(url, imageView, options, new FadeInListener());
	}

}
