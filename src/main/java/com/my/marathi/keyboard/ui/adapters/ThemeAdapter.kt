package com.my.marathi.keyboard.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads.nativead.util.NativeAdLoader
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.my.marathi.keyboard.Model.ThemeModels
import com.my.marathi.keyboard.free.R

/** Theme rows, marked when selected, with a native ad row on top once one arrives. */
class ThemeAdapter(private val adUnitId: String, private val onThemeSelected: (ThemeModels) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var themes: List<ThemeModels> = emptyList()
    private var showAd = false
    private var nativeAd: UnifiedNativeAd? = null
    private val adRows get() = if (nativeAd == null) 0 else 1

    fun updateThemes(showAd: Boolean, themes: List<ThemeModels>) {
        this.showAd = showAd
        this.themes = themes
        notifyDataSetChanged()
    }

    // The ad needs a context, which the adapter first has when it is attached.
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        if (showAd && nativeAd == null) {
            NativeAdLoader.load(recyclerView.context, 1, adUnitId, 0,
                    UnifiedNativeAd.OnUnifiedNativeAdLoadedListener { ad ->
                        nativeAd = ad
                        notifyDataSetChanged()
                    })
        }
    }

    override fun getItemCount() = adRows + themes.size

    override fun getItemViewType(position: Int) = if (position < adRows) R.layout.native_ad else R.layout.item_theme

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        val ad = nativeAd
        if (view is UnifiedNativeAdView && ad != null) {
            view.findViewById<TextView>(R.id.tvAdTitleED).text = ad.headline
            view.findViewById<TextView>(R.id.tvAdBodyED).text = ad.body
            view.findViewById<Button>(R.id.btnAdCallToActionED).text = ad.callToAction
            view.setNativeAd(ad)
            return
        }
        val theme = themes[position - adRows]
        (view as ImageView).setImageResource(theme.getimage_resouce())
        view.isSelected = theme.isBoolean_selected
        view.setOnClickListener { onThemeSelected(theme) }
    }
}
