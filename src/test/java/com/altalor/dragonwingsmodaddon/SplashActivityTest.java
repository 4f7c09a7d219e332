/*
 * Tests that SplashActivity, in each of three consent cases, opens MainActivity, finishes and
 * stores a boolean under the flag key in settingsPrefsName. The flag is true by default, false
 * when the consent library reports privacy options as required, and still true when the consent
 * update fails. Both static switches are reset after every test.
 */
package com.altalor.dragonwingsmodaddon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void resetStandIns() {
        ConsentInformation.setPrivacyOptionsRequiredForTesting(false);
        ConsentInformation.setUpdateErrorForTesting(null);
    }

    /** Runs the splash screen to its end and returns the stored consent flag. */
    private boolean startAndReadFlag() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Idles so the posted consent answer runs before the next screen and the flag are checked.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        SharedPreferences settings =
                splash.getSharedPreferences(SplashActivity.settingsPrefsName, 0);
        // contains is checked first, since the false default of getBoolean would hide a missing
        // key.
        assertTrue(settings.contains("Vbfcfdzeiv"));
        return settings.getBoolean("Vbfcfdzeiv", false);
    }

    @Test
    public void startOpensMainScreenAndStoresConsentFlag() {
        assertTrue(startAndReadFlag());
    }

    @Test
    public void privacyOptionsRequiredStoresFalse() {
        ConsentInformation.setPrivacyOptionsRequiredForTesting(true);
        assertEquals(false, startAndReadFlag());
    }

    @Test
    public void consentUpdateFailureStillReachesMainScreen() {
        // Only a non-null error matters here; it makes the consent update call its failure
        // listener.
        ConsentInformation.setUpdateErrorForTesting(new FormError(2, "offline"));
        assertTrue(startAndReadFlag());
    }
}
