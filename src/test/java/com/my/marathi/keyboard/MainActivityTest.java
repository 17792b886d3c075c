package com.my.marathi.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.my.marathi.keyboard.free.R;
import com.my.marathi.keyboard.view.activities_u.MainActivity;
import com.my.marathi.keyboard.view.activities_u.PermissonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launchShowsHomeAsksForMicrophoneAndStoresPredictionOnce() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertNotNull(activity.findViewById(R.id.rootMain));
        assertEquals(R.style.AppTheme, (int) ReflectionHelpers.<Integer>callInstanceMethod(activity, "getThemeResId"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissonActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("prefPrediction", false));

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("prefPrediction", false).commit();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity = Robolectric.setupActivity(MainActivity.class);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("prefPrediction", true));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
