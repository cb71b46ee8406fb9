// Stands in for Umeng share's UMImage (sharing is not rebuilt): an image by URL.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * Keeps neither argument, unlike Umeng's UMImage.
 */
public class UMImage {

    public UMImage(Context context, String url) {
    }
}
