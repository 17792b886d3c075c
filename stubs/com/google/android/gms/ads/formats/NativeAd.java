/*
 * Plain stand-in for the Google Mobile Ads SDK, which no registry here serves. There is no ad server:
 * nothing loads unless a test hands the stand-in an ad to serve.
 */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public final class NativeAd {
    private NativeAd() {
    }

    public static final class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
