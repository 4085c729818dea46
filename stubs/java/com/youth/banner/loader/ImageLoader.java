/*
 * Small stand-in for the Banner 1.4 library (no registry serves it), written for this app's
 * calls: the app's loader puts each banner item into the banner's ImageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Shows path, one of the items given to Banner.setImages, in imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
