/*
 * Plain stand-in for the Google Mobile Ads SDK, which no registry here serves. There is no ad server:
 * nothing loads unless a test hands the stand-in an ad to serve.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean requested;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        requested = true;
    }

    /** The test's own call: fills the pending request, if there is one, and says whether there was. */
    public boolean serve() {
        loaded = requested;
        requested = false;
        return loaded;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** The ad is used up; its close is reported later on the main thread, to the listener set by then. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdClosed();
            }
        });
    }
}
