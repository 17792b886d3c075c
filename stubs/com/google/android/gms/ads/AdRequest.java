/*
 * Plain stand-in for the Google Mobile Ads SDK, which no registry here serves. There is no ad server:
 * nothing loads unless a test hands the stand-in an ad to serve.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
