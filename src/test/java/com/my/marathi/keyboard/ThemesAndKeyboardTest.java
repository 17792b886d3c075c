package com.my.marathi.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.Keyboard;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.my.keyboard.arabickeypad.view.activity.SettingsActivity;
import com.my.marathi.keyboard.free.R;
import com.my.marathi.keyboard.service.KeyboardInputMethodService;
import com.my.marathi.keyboard.view.activities_u.MainActivity;
import com.my.marathi.keyboard.view.activities_u.ThemesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThemesAndKeyboardTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void storeTheme(int index) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("prefTheme", index).commit();
    }

    /** Lays the list out whole and says which rows are marked, an ad row as "ad". */
    private static String rows(ThemesActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rvThemes);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            marks.append(row instanceof UnifiedNativeAdView ? "ad " : row.isSelected() ? "x" : "-");
        }
        return marks.toString();
    }

    @Test
    public void themesListsSixWithTheStoredOneMarked() {
        storeTheme(2);
        assertEquals("--x---", rows(Robolectric.setupActivity(ThemesActivity.class)));
        storeTheme(9);
        assertEquals("------", rows(Robolectric.setupActivity(ThemesActivity.class)));
    }

    @Test
    public void tappingThemeStoresItMarksOnlyItAndAdRowArrives() {
        ThemesActivity activity = Robolectric.setupActivity(ThemesActivity.class);
        assertEquals("x-----", rows(activity));
        RecyclerView list = activity.findViewById(R.id.rvThemes);
        list.getChildAt(4).performClick();
        assertEquals(4, PreferenceManager.getDefaultSharedPreferences(app).getInt("prefTheme", -1));
        assertEquals("Theme Selected  ", ShadowToast.getTextOfLatestToast());
        assertEquals("----x-", rows(activity));

        AdLoader.serve(new UnifiedNativeAd("Headline", null, "Install", null));
        assertEquals("ad ----x-", rows(activity));
        assertEquals("Headline", ((TextView) list.getChildAt(0).findViewById(R.id.tvAdTitleED)).getText().toString());
    }

    @Test
    public void menuTogglesTestKeyboardAndUpCloses() {
        ActivityController<ThemesActivity> controller = Robolectric.buildActivity(ThemesActivity.class).setup();
        controller.windowFocusChanged(true);
        ThemesActivity activity = controller.get();
        InputMethodManager imm = app.getSystemService(InputMethodManager.class);
        shadowOf(activity).clickMenuItem(R.id.testKeyboard);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        shadowOf(activity).clickMenuItem(R.id.testKeyboard);
        assertFalse(shadowOf(imm).isSoftInputVisible());
        assertFalse(activity.isFinishing());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    private static Switch predictionSwitch() {
        ViewGroup content = Robolectric.setupActivity(SettingsActivity.class).findViewById(android.R.id.content);
        return (Switch) content.getChildAt(0);
    }

    @Test
    public void settingsSwitchShowsAndStoresWordPrediction() {
        Robolectric.setupActivity(MainActivity.class);
        Switch prediction = predictionSwitch();
        assertTrue(prediction.isChecked());
        prediction.performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("prefPrediction", true));
        assertFalse(predictionSwitch().isChecked());
    }

    @Test
    public void keyboardIsAnInputMethodThatTypesMarathiOnTheStoredTheme() {
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(
                new Intent("android.view.InputMethod").setPackage(app.getPackageName()), 128);
        assertEquals(KeyboardInputMethodService.class.getName(), services.get(0).serviceInfo.name);
        assertEquals(android.Manifest.permission.BIND_INPUT_METHOD, services.get(0).serviceInfo.permission);
        assertTrue(services.get(0).serviceInfo.metaData.containsKey("android.view.im"));

        storeTheme(3);
        ServiceController<KeyboardInputMethodService> controller = Robolectric.buildService(KeyboardInputMethodService.class);
        KeyboardInputMethodService keyboard = controller.create().get();
        View view = keyboard.onCreateInputView();
        BaseInputConnection editor = new BaseInputConnection(new View(app), true) {
            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                return event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && commitText("\n", 1);
            }
        };
        ReflectionHelpers.setField(keyboard, "mStartedInputConnection", editor);
        keyboard.onStartInputView(new EditorInfo(), false);
        assertTrue(view.getBackground() instanceof BitmapDrawable);

        for (int key : new int[] {'क', 'ा', 'म', Keyboard.KEYCODE_DELETE, 'ळ', ' ', Keyboard.KEYCODE_MODE_CHANGE, '१', '\n'}) {
            keyboard.onKey(key, null);
        }
        assertEquals("काळ १\n", editor.getEditable().toString());
    }
}
