package app.ads.nativead.util

import android.content.Context
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd

object NativeAdLoader {
    /** Requests [count] native ads for [adUnitId]; each one that arrives goes to [listener]. */
    fun load(context: Context, count: Int, adUnitId: String, adChoicesPlacement: Int,
             listener: UnifiedNativeAd.OnUnifiedNativeAdLoadedListener) {
        AdLoader.Builder(context, adUnitId)
                .forUnifiedNativeAd(listener)
                .withNativeAdOptions(NativeAdOptions.Builder().setAdChoicesPlacement(adChoicesPlacement).build())
                .build()
                .loadAds(AdRequest.Builder().build(), count)
    }
}
