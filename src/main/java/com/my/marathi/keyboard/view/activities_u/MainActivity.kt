/*
 * Runs the keyboard app's home screen: it wires the menu buttons to system settings, the app's own
 * screens, store links and sharing, and shows Google Mobile Ads interstitial and native ads.
 * onCreate starts two native ad loads (one is cached for the exit dialog, the other fills the
 * on-screen ad view) and one interstitial load. The Settings and Themes buttons show the
 * interstitial when it is ready and open their screen when it closes. onResume and a delayed focus
 * check read the enabled and default input methods to update keyboardEnabled and the activated
 * state of the enable button.
 */
package com.my.marathi.keyboard.view.activities_u

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ShareCompat
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.my.keyboard.arabickeypad.view.activity.SettingsActivity
import com.my.marathi.keyboard.Datas.predictionKey
import com.my.marathi.keyboard.DialogHelper
import com.my.marathi.keyboard.utils.PermissionUtils
import com.my.marathi.keyboard.free.R
import com.my.marathi.keyboard.service.KeyboardInputMethodService

import app.common.data.prefs.Prefs

import app.ads.nativead.util.NativeAdLoader

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.android.synthetic.main.main.*

class MainActivity : AppCompatActivity(), View.OnClickListener {
    // Set false when the package is absent from the enabled input method list. Set true only when
    // it is both enabled and the default. The focus check reads it to choose the button state.
    var keyboardEnabled = false
    private lateinit var mInterstitialAd: InterstitialAd
    private var developerIntent: Intent? = null

    // Cached by loadNativeAd and used only by onBackPressed; stays null until a load succeeds, in
    // which case the exit dialog shows no ad.
    var nativeAd: UnifiedNativeAd? = null
    // Fills the exit dialog's ad layout from the ad and does nothing when the view is null. The
    // icon and call-to-action views are hidden when the ad lacks them and shown otherwise. The
    // body view is only hidden, never re-shown. setNativeAd is called last, after all asset views
    // are filled.
    private fun populateNativeAdView(ad: UnifiedNativeAd, view: UnifiedNativeAdView?) {
        view?.let {
            val adTitle = view.findViewById<TextView>(R.id.tvAdTitleED)
            adTitle.text = ad.headline
            view.mediaView = view.findViewById<MediaView>(R.id.fb_ad_media_ed)
            // The listener center-crops each ImageView the media view adds, so the media fills its
            // box.
            view.mediaView.setOnHierarchyChangeListener(CenterCropListener())
            if (ad.icon == null) {
                val contentAdImage = view.findViewById<CircleImageView>(R.id.ivAdIconED)
                contentAdImage.visibility = View.GONE
            } else {
                view.findViewById<CircleImageView>(R.id.ivAdIconED).visibility = View.VISIBLE
                view.findViewById<CircleImageView>(R.id.ivAdIconED).setImageDrawable(ad.icon.drawable)
            }
            if (ad.body != null) {
                val bodyView = view.findViewById<TextView>(R.id.tvAdBodyED)
                bodyView.text = ad.body
            } else {
                view.findViewById<TextView>(R.id.tvAdBodyED).visibility = View.GONE
            }
            if (ad.callToAction == null) {
                view.findViewById<Button>(R.id.btnAdCallToActionED).visibility = View.GONE
            } else {
                view.findViewById<Button>(R.id.btnAdCallToActionED).visibility = View.VISIBLE
                view.findViewById<Button>(R.id.btnAdCallToActionED).text = ad.callToAction
                // Registering the button as the call-to-action view lets the ad handle its clicks.
                view.setCallToActionView(view.findViewById<Button>(R.id.btnAdCallToActionED))
            }
            view.setNativeAd(ad)
            view.visibility = View.VISIBLE
        }
    }

    // Fills the ad view in the main layout and returns at once on a null ad. It then reveals the
    // view with a fade and a slide from the end edge. beginDelayedTransition must come before the
    // visibility change so the transition animates that change.
    private fun populateMainNativeAd(ad: UnifiedNativeAd?) {
        ad ?: return
        val adTitle = nativeAdview.findViewById<TextView>(R.id.tvAdTitle)
        adTitle.text = ad.headline
        nativeAdview.mediaView = nativeAdview.findViewById<MediaView>(R.id.ad_media)
        nativeAdview.mediaView.setOnHierarchyChangeListener(CenterCropListenerAlt())
        if (ad.icon == null) {
            val contentAdImage = nativeAdview.findViewById<CircleImageView>(R.id.ivAdIcon)
            contentAdImage.visibility = View.GONE

        } else {
            nativeAdview.findViewById<CircleImageView>(R.id.ivAdIcon).visibility = View.VISIBLE
            nativeAdview.findViewById<CircleImageView>(R.id.ivAdIcon)
                    .background = ad.icon.drawable
        }
        if (ad.callToAction == null) {
            nativeAdview.findViewById<Button>(R.id.btnAdCallToAction).visibility = View.GONE
        } else {
            nativeAdview.findViewById<Button>(R.id.btnAdCallToAction).visibility = View.VISIBLE
            nativeAdview.findViewById<Button>(R.id.btnAdCallToAction).text = ad.callToAction
            nativeAdview.setCallToActionView(nativeAdview.findViewById<Button>(R.id.btnAdCallToAction))
        }
        nativeAdview.setNativeAd(ad)
        val transition = TransitionSet()
        transition.addTransition(Fade())
        transition.addTransition(Slide(Gravity.END))
        transition.addTarget(nativeAdview)

        TransitionManager.beginDelayedTransition(rootMain, transition)
        nativeAdview.visibility = View.VISIBLE
    }

    // Only stores the loaded ad; the exit dialog reads it later, so a load that finishes after the
    // back press is not shown in that dialog.
    private fun loadNativeAd() {
        NativeAdLoader.load(this, 1, getString(R.string.native_advance), 0,
                UnifiedNativeAd.OnUnifiedNativeAdLoadedListener { unifiedNativeAd ->
                    nativeAd = unifiedNativeAd
                })
    }


    // Builds an exit dialog instead of leaving at once. Cancel only dismisses it, while Exit
    // dismisses it and then runs the default back handling. The cached native ad is shown in the
    // dialog when one is loaded.
    override fun onBackPressed() {
        val builder = layoutInflater.inflate(R.layout.exit_dialog, null)
        nativeAd?.let { populateNativeAdView(it, builder.findViewById(R.id.exitNativeAdView)) }
        builder.findViewById<View>(R.id.btnCancel).setOnClickListener {
            DialogHelper.get(this@MainActivity).dismiss()
        }
        builder.findViewById<View>(R.id.btnExit).setOnClickListener {
            DialogHelper.get(this).dismiss()
            super.onBackPressed()
        }
        DialogHelper.get(this).attach(builder, true).show()
    }

    // Each branch either sets intent for the shared startActivity at the end or returns early. A
    // null view or an unknown id returns without starting anything.
    override fun onClick(view: View?) {
        var intent: Intent? = null
        val id: Int? = view?.id
        if (id != null) {
            when (id) {
                R.id.btnSettings -> {
                    if (mInterstitialAd.isLoaded) {
                        mInterstitialAd.show()
                    } else {
                        startActivity(Intent(this, SettingsActivity::class.java))
                    }
                    // The listener is assigned on every click, so a closing interstitial opens
                    // whichever screen's button last set it. onAdClosed also requests a fresh ad
                    // so the next click can show one.
                    mInterstitialAd.adListener = object : AdListener() {
                        override fun onAdClosed() {
                            super.onAdClosed()
                            val intent = Intent(this@MainActivity, SettingsActivity::class.java)
                            this@MainActivity.startActivity(intent)
                            mInterstitialAd.loadAd(AdRequest.Builder().build())
                        }
                    }
                    return
                }
                R.id.btnEnableKeyboard -> {
                    intent = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
                    // FLAG_ACTIVITY_NEW_TASK starts the system input method settings in its own
                    // task.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                R.id.rateus_me -> {
                    intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.my.marathi.keyboard.free"))
                }

                R.id.share_rel -> {
                    val appPackageName = packageName
                    val playStoreLink = "https://play.google.com/store/apps/details?id=$appPackageName"
                    // trimIndent drops the common indent and the blank first and last lines. The
                    // message is the share_app string on one line and the store link on the next.
                    val msg = ("""
                    ${resources.getString(R.string.share_app)}
                    $playStoreLink
                    """).trimIndent()
                    val chooser = ShareCompat.IntentBuilder.from(this).setType("text/plain").setText(msg).intent
                    intent = Intent.createChooser(chooser, "Share App!")
                }
                // Same flow as the Settings button, but with ThemesActivity as the screen opened.
                R.id.btnThemes -> {
                    if (mInterstitialAd.isLoaded) {
                        mInterstitialAd.show()
                    } else {
                        startActivity(Intent(this, ThemesActivity::class.java))
                    }
                    mInterstitialAd.adListener = object : AdListener() {
                        override fun onAdClosed() {
                            super.onAdClosed()
                            val intent = Intent(this@MainActivity, ThemesActivity::class.java)
                            this@MainActivity.startActivity(intent)
                            mInterstitialAd.loadAd(AdRequest.Builder().build())
                        }
                    }
                    return
                }
                R.id.more_rel -> {
                    developerIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"))
                    intent = developerIntent
                }
                else -> return
            }
        } else {
            return
        }
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it applies before the layout is inflated.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main)
        loadNativeAd()
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.adUnitId = getString(R.string.intrestitial_ad)
        mInterstitialAd.loadAd(AdRequest.Builder().build())
        // A second, separate load whose ad goes straight into the main screen's ad view. The ad
        // from loadNativeAd is kept for the exit dialog.
        NativeAdLoader.load(this, 1, getString(R.string.native_advance), 0,
                UnifiedNativeAd.OnUnifiedNativeAdLoadedListener { unifiedNativeAd ->
                    populateMainNativeAd(unifiedNativeAd)
                })
        val btnEnableKeyboard = findViewById<RelativeLayout>(R.id.btnEnableKeyboard)
        btnEnableKeyboard.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.more_rel).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.btnSettings).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.btnThemes).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rateus_me).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.share_rel).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.more_rel).setOnClickListener(this)

        // The app asks for the microphone permission through PermissonActivity when it is not yet
        // granted.
        if (!PermissionUtils.hasPermission(this, android.Manifest.permission.RECORD_AUDIO)) {
            startActivity(Intent(this, PermissonActivity::class.java))
        }

        // The prediction flag is written only when absent, so a stored choice survives later
        // launches.
        if (!Prefs.get(this).contains(predictionKey()))
            savePredictionPreference()

    }

    // Stores true under predictionKey as the starting value.
    private fun savePredictionPreference() {
        val preferences = Prefs.get(this)
        preferences.put(predictionKey(), true)
    }

    // Compares the system's default input method with this app's service component.
    // unflattenFromString returns null for a missing or malformed setting, so that case reads as
    // not default.
    val isKeyboardSetAsDefault: Boolean
        get() {
            val defaultKeyboard = ComponentName.unflattenFromString(Settings.Secure.getString(this.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD))
            val myKeyboard = ComponentName(this, KeyboardInputMethodService::class.java)
            return myKeyboard == defaultKeyboard
        }

    // Checks whether the package name appears as a substring of the enabled input method list's
    // string form. Not enabled gives false; enabled and default gives true. In any other case the
    // field keeps its previous value.
    override fun onResume() {
        super.onResume()
        val imeManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val iMInfoList = imeManager.enabledInputMethodList
        val activeIMs = iMInfoList.toString()
        if (!activeIMs.contains(packageName)) {
            keyboardEnabled = false
        } else {
            if (isKeyboardSetAsDefault) {
                if (activeIMs.contains(packageName)) {
                    keyboardEnabled = true
                }
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // The Handler is bound to the main looper, so the delayed check runs on the UI thread.
            val handler = Handler()

            // Runs 500 ms after the window gains focus, giving the system time to apply a change
            // made in the settings screen.
            handler.postDelayed({
                val imeManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                val iMInfoList = imeManager.enabledInputMethodList
                val activeIMs = iMInfoList.toString()

                if (!activeIMs.contains(
                                packageName)) {
                    keyboardEnabled = false
                } else {
                    val defaultKeyboard = ComponentName.unflattenFromString(Settings.Secure.getString(this.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD))
                    val myKeyboard = ComponentName(applicationContext, KeyboardInputMethodService::class.java)
                    // When this keyboard is the default, the enable button is shown as activated
                    // and the microphone permission is checked again.
                    if (defaultKeyboard == myKeyboard) {
                        setKeyboardActive(true)
                        //check the record audio permission
                        if (!PermissionUtils.hasPermission(this, android.Manifest.permission.RECORD_AUDIO)) {
                            val intent = Intent(this, PermissonActivity::class.java)
                            startActivity(intent)
                        }

                    } else {
                        // Enabled but not default: a true flag clears the activated state, while a
                        // false flag sets it. For example, after onResume leaves the flag false,
                        // the button ends up activated.
                        if (keyboardEnabled) {
                            setKeyboardActive(false)
                        } else {
                            keyboardEnabled = false
                            setKeyboardActive(true)
                        }
                    }
                }
            }, 500)
        }
    }

    // Sets CENTER_CROP on any ImageView added to the exit dialog's media view. Removal needs no
    // handling.
    private class CenterCropListener : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View?, child: View?) {
            if (child is ImageView) {
                child.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }

        override fun onChildViewRemoved(parent: View?, child: View?) {}
    }

    // Same cropping rule for the main screen's media view.
    private class CenterCropListenerAlt : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View?, child: View?) {
            if (child is ImageView) {
                child.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }

        override fun onChildViewRemoved(parent: View?, child: View?) {}
    }

    // Toggles the activated state of the enable button, which any state-list drawables on it
    // follow.
    fun setKeyboardActive(active: Boolean) {
        btnEnableKeyboard.isActivated = active
    }
}
