/*
 * Loads an image URL into an ImageView through Glide. It applies the caller's RequestOptions when
 * they are given and Glide's defaults when options is null.
 */
package com.zalmelia.legaltown.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {

    public static void load(Context context, String url, ImageView v, RequestOptions options) {

        if (options != null) {
            Glide.with(context).load(url).apply(options).into(v);
        } else {
            Glide.with(context).load(url).into(v);
        }
    }
}
