/*
 * Downloads one image on a background thread and shows it in an ImageView. doInBackground decodes
 * the bitmap from the PhotoHolder's URL and stores the target view in the imageView field.
 * onPostExecute then sets the bitmap on that view on the UI thread.
 */
package com.prirelio.njy.ui.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.prirelio.njy.model.PhotoHolder;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class DownLoadPhotoAndShow extends AsyncTask<PhotoHolder, Void, Bitmap> {

	ImageView imageView = null;
	
	
	@Override
	protected Bitmap doInBackground(PhotoHolder... params) {
		return loadBitmap(params);
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		showBitmap(result);
	}

	protected Bitmap loadBitmap(PhotoHolder... params) {
		
		Bitmap image = null;
		
		// Only the first PhotoHolder is used. A malformed URL or a failed read is logged and
		// leaves the result null, which showBitmap ignores.
		if (params[0] != null) {
			URL url = null;
			
			try {
				url = new URL(params[0].urlString);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			
			if (url != null) {
				try (InputStream in = url.openStream()) {
					image = BitmapFactory.decodeStream(in);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			imageView = params[0].photoImageView;
			
		}
		return image;
	}

	protected void showBitmap(Bitmap bm) {
		if (bm != null && imageView != null) {
			imageView.setImageBitmap(bm);
		}
	}

}
