package com.prirelio.njy.model;

import android.widget.ImageView;

/**
 * Pairs a URL string with an ImageView; both fields are public and mutable.
 */
public class PhotoHolder {

    public String urlString;
    public ImageView photoImageView;
}
