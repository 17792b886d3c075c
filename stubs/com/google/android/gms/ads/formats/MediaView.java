/*
 * Plain stand-in for the Google Mobile Ads SDK, which no registry here serves. There is no ad server:
 * nothing loads unless a test hands the stand-in an ad to serve.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
