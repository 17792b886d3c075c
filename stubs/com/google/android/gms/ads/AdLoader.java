/*
 * Plain stand-in for the Google Mobile Ads SDK, which no registry here serves. There is no ad server:
 * nothing loads unless a test hands the stand-in an ad to serve.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

public final class AdLoader {
    private static final List<AdLoader> waiting = new ArrayList<>();
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;
    private int count;

    private AdLoader(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    public void loadAds(AdRequest request, int count) {
        this.count = count;
        waiting.add(this);
    }

    /** The test's own call: hands the ad to every loader still waiting for one, on the caller's thread. */
    public static void serve(UnifiedNativeAd ad) {
        for (AdLoader loader : new ArrayList<>(waiting)) {
            if (--loader.count <= 0) {
                waiting.remove(loader);
            }
            loader.listener.onUnifiedNativeAdLoaded(ad);
        }
    }

    public static final class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
