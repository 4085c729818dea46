/*
 * Callback that reports transfer progress as bytes read so far against the total.
 */
package com.zalmelia.legaltown.network;

public interface ProgressListener {
    void onProgress(long read, long total);
}
