/*
 * Starts the app as a launcher would and saves a picture of the home screen. Splash is waited on
 * until each stored ad file decodes, and the looper runs on until splash has started MainActivity,
 * which is then built from that intent. Once its variety rows show real thumbnails, the window is
 * drawn twice around a one-second clock advance. Its visible texts are then printed and the
 * picture is saved as a PNG.
 */
package com.prirelio.njy;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prirelio.njy.model.LinkItem;
import com.prirelio.njy.model.LinkListResponse;
import com.prirelio.njy.ui.MainActivity;
import com.prirelio.njy.ui.SplashActivity;
import com.prirelio.njy.util.PathUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The app's start, as its host would do it: the stand-in server, the launcher's intent to
 * SplashActivity, then MainActivity's home tab printed and drawn to target/screens/main.png.
 * Run it with: mvn -B -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class AppStart extends StubTestBase {

	@Test
	public void start() throws IOException {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		waitUntil(() -> adsWrittenWhole(splash));
		// Advances the main looper's clock five seconds so that messages posted for that span run,
		// after which the intent splash started can be read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Intent next = shadowOf(splash).getNextStartedActivity();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		ListView varieties = main.findViewById(R.id.lv_recommend);
		waitUntil(() -> varieties.getAdapter().getCount() > 0);
		View root = main.getWindow().getDecorView();
		waitUntil(() -> thumbnailsShown(varieties));
		// 480 by 800 pixels matches the w480dp-h800dp qualifier, since one dp is one pixel at
		// mdpi.
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		drawNow(root, bitmap); // the loader's fade-ins start on this frame
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		printTexts(root);
		// Redrawn one second later on the clock, so the picture shows the images after their
		// fade-ins have moved on.
		drawNow(root, bitmap);
		File out = new File("target/screens/main.png");
		out.getParentFile().mkdirs();
		try (FileOutputStream stream = new FileOutputStream(out)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println("screen written to " + out.getAbsolutePath());
	}

	/** Draws the window as its frame would, at the clock's time, so that its animations move on the clock. */
	private static void drawNow(View root, Bitmap bitmap) {
		// mAttachInfo is a hidden View field read by reflection; it exists only on an attached
		// window.
		ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
		root.draw(new Canvas(bitmap));
	}

	/** Every ad of the stored "advert" list has its file in files/ad, and the file decodes as an image. */
	private static boolean adsWrittenWhole(SplashActivity splash) {
		String advert = splash.getSharedPreferences("njy", Context.MODE_PRIVATE).getString("advert", "");
		// An empty preference means splash has not stored the ad list yet, so the caller keeps
		// waiting.
		if (advert.isEmpty()) {
			return false;
		}
		for (LinkItem ad : new Gson().fromJson(advert, LinkListResponse.class).getBody()) {
			if (ad.tup.isEmpty()) {
				continue;
			}
			File file = new File(new File(splash.getFilesDir(), "ad"), PathUtil.baseName(ad.tup));
			try (FileInputStream in = new FileInputStream(file)) {
				// decodeStream returns null for a file that is not a whole image, so the check
				// fails until the file is complete.
				if (BitmapFactory.decodeStream(in) == null) {
					return false;
				}
			} catch (IOException e) {
				return false;
			}
		}
		return true;
	}

	/** The list has its rows, and the image loader has put each row's picture in place of the loading one. */
	private static boolean thumbnailsShown(ListView list) {
		Drawable.ConstantState loading = list.getResources().getDrawable(R.drawable.default_image, null).getConstantState();
		for (int i = 0; i < list.getChildCount(); i++) {
			ImageView thumb = list.getChildAt(i).findViewById(R.id.iv_thumb);
			// Drawables from the same resource share a ConstantState, so an identical state means
			// this row still shows the placeholder.
			if (thumb.getDrawable().getConstantState() == loading) {
				return false;
			}
		}
		return list.getChildCount() > 0;
	}

	private static void printTexts(View view) {
		// Hidden or gone views and everything under them are left out, and texts print depth first
		// in child order.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
