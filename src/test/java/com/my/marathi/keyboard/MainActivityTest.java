package com.my.marathi.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.my.keyboard.arabickeypad.view.activity.SettingsActivity;
import com.my.marathi.keyboard.free.R;
import com.my.marathi.keyboard.service.KeyboardInputMethodService;
import com.my.marathi.keyboard.view.activities_u.MainActivity;
import com.my.marathi.keyboard.view.activities_u.PermissonActivity;
import com.my.marathi.keyboard.view.activities_u.ThemesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private static final UnifiedNativeAd AD =
            new UnifiedNativeAd("Headline", "Body", "Install", new NativeAd.Image(new ColorDrawable(0xFF0000FF)));

    private MainActivity launchWithMicrophone() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        return Robolectric.setupActivity(MainActivity.class);
    }

    private static String started(MainActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private Intent startedByClick(int button) {
        MainActivity activity = launchWithMicrophone();
        activity.findViewById(button).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launchShowsHomeAsksForMicrophoneAndStoresPredictionOnce() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertNotNull(activity.findViewById(R.id.rootMain));
        assertEquals(R.style.AppTheme, (int) ReflectionHelpers.<Integer>callInstanceMethod(activity, "getThemeResId"));
        assertEquals(PermissonActivity.class.getName(), started(activity));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("prefPrediction", false));

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("prefPrediction", false).commit();
        activity = launchWithMicrophone();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("prefPrediction", true));
        assertNull(started(activity));
    }

    @Test
    public void arrivingNativeAdFillsHomeAdViewAndHidesMissingParts() {
        MainActivity activity = launchWithMicrophone();
        View adView = activity.findViewById(R.id.nativeAdview);
        assertEquals(View.GONE, adView.getVisibility());
        AdLoader.serve(AD);
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertEquals("Headline", ((TextView) adView.findViewById(R.id.tvAdTitle)).getText().toString());
        assertEquals("Install", ((TextView) adView.findViewById(R.id.btnAdCallToAction)).getText().toString());
        assertEquals(View.VISIBLE, adView.findViewById(R.id.ivAdIcon).getVisibility());

        activity = launchWithMicrophone();
        AdLoader.serve(new UnifiedNativeAd("Plain", null, null, null));
        adView = activity.findViewById(R.id.nativeAdview);
        assertEquals(View.GONE, adView.findViewById(R.id.ivAdIcon).getVisibility());
        assertEquals(View.GONE, adView.findViewById(R.id.btnAdCallToAction).getVisibility());
    }

    @Test
    public void enableKeyboardOpensInputMethodSettingsInNewTask() {
        Intent intent = startedByClick(R.id.btnEnableKeyboard);
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, intent.getAction());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
    }

    private static void assertOpensAfterLoadedInterstitial(MainActivity activity, int button, Class<?> screen) {
        InterstitialAd interstitial = ReflectionHelpers.getField(activity, "mInterstitialAd");
        assertTrue(interstitial.serve());
        activity.findViewById(button).performClick();
        assertNull(started(activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getName(), started(activity));
        assertTrue("a new interstitial is requested", interstitial.serve());
    }

    @Test
    public void settingsOpensAtOnceOrAfterTheInterstitialCloses() {
        MainActivity activity = launchWithMicrophone();
        activity.findViewById(R.id.btnSettings).performClick();
        assertEquals(SettingsActivity.class.getName(), started(activity));
        assertOpensAfterLoadedInterstitial(activity, R.id.btnSettings, SettingsActivity.class);
    }

    @Test
    public void themesOpensAfterTheInterstitialCloses() {
        assertOpensAfterLoadedInterstitial(launchWithMicrophone(), R.id.btnThemes, ThemesActivity.class);
    }

    @Test
    public void rateUsViewsTheStorePage() {
        Intent intent = startedByClick(R.id.rateus_me);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.my.marathi.keyboard.free",
                intent.getDataString());
    }

    @Test
    public void shareOffersTextAndStoreLinkInAChooser() {
        Intent chooser = startedByClick(R.id.share_rel);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertEquals(app.getString(R.string.share_app)
                + "\nhttps://play.google.com/store/apps/details?id=com.my.marathi.keyboard.free", text);
    }

    @Test
    public void moreAppsViewsTheDeveloperPage() {
        Intent intent = startedByClick(R.id.more_rel);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
    }

    @Test
    public void backOpensExitDialogWithStoredAdThatCancelsOrExits() {
        MainActivity activity = launchWithMicrophone();
        AdLoader.serve(AD);
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        View adView = dialog.findViewById(R.id.exitNativeAdView);
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertEquals("Body", ((TextView) adView.findViewById(R.id.tvAdBodyED)).getText().toString());
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnExit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    private MainActivity focusWithKeyboard(boolean enabled, String defaultInputMethod) {
        ComponentName keyboard = new ComponentName(app, KeyboardInputMethodService.class);
        shadowOf(app.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(enabled
                ? Collections.singletonList(new InputMethodInfo(app.getPackageName(), keyboard.getClassName(), "", null))
                : Collections.emptyList());
        Settings.Secure.putString(app.getContentResolver(), "default_input_method",
                defaultInputMethod == null ? keyboard.flattenToString() : defaultInputMethod);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(PermissonActivity.class.getName(), started(controller.get()));
        controller.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return controller.get();
    }

    @Test
    public void keyboardStatusIsShownAndDefaultKeyboardAsksForMicrophone() {
        MainActivity activity = focusWithKeyboard(true, null);
        assertTrue(activity.getKeyboardEnabled());
        assertTrue(activity.findViewById(R.id.btnEnableKeyboard).isActivated());
        assertEquals(PermissonActivity.class.getName(), started(activity));

        activity = focusWithKeyboard(true, "other.ime/.Service");
        assertFalse(activity.getKeyboardEnabled());
        assertTrue(activity.findViewById(R.id.btnEnableKeyboard).isActivated());
        assertNull(started(activity));

        activity = focusWithKeyboard(false, null);
        assertFalse(activity.getKeyboardEnabled());
        assertFalse(activity.findViewById(R.id.btnEnableKeyboard).isActivated());
        assertNull(started(activity));
    }

    @Test
    public void permissionScreenAsksForMicrophoneAndClosesOnAnswer() {
        PermissonActivity activity = Robolectric.setupActivity(PermissonActivity.class);
        assertEquals(Manifest.permission.RECORD_AUDIO,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(activity.isFinishing());
        activity.onRequestPermissionsResult(1, new String[] {Manifest.permission.RECORD_AUDIO}, new int[] {0});
        assertTrue(activity.isFinishing());
    }
}
