/*
 * Small stand-in for the Banner 1.4 library (no registry serves it), written for this app's
 * calls.
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    /** position is the 0-based index, in the list given to setImages, of the item tapped. */
    void OnBannerClick(int position);
}
