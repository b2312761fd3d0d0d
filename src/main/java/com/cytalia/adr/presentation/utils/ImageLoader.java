package com.cytalia.adr.presentation.utils;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class ImageLoader {

    /**
     * Loads url into imageView, scaled to fit the view.
     */
    public static void LoadImageFromURL(String url, Picasso picasso, ImageView imageView) {
        LoadImageFromURL(url, picasso, imageView, 0);
    }

    /**
     * Loads url into imageView, scaled to fit the view. placeholder, unless 0, is shown while
     * loading and when the load fails or there is no url.
     */
    public static void LoadImageFromURL(String url, Picasso picasso, ImageView imageView, int placeholder) {
        load(url, picasso, placeholder).fit().into(imageView);
    }

    /**
     * Loads url into imageView at the image's own size.
     */
    public static void LoadImageFromURL_NoFit(String url, Picasso picasso, ImageView imageView) {
        LoadImageFromURL_NoFit(url, picasso, imageView, 0);
    }

    /**
     * Loads url into imageView at the image's own size. placeholder, unless 0, is shown while
     * loading and when the load fails or there is no url.
     */
    public static void LoadImageFromURL_NoFit(String url, Picasso picasso, ImageView imageView, int placeholder) {
        load(url, picasso, placeholder).into(imageView);
    }

    /**
     * Picasso rejects an empty path, so a blank url is loaded as no image.
     */
    private static RequestCreator load(String url, Picasso picasso, int placeholder) {
        RequestCreator request = picasso.load(url == null || url.trim().isEmpty() ? null : url);
        if (placeholder != 0) {
            request = request.placeholder(placeholder).error(placeholder);
        }
        return request;
    }
}
