/*
 * Checks the options menu shared by the four screens in SCREENS. On each screen, the privacy entry
 * is visible only while the flag stored under settingsPrefsName is false, and clicking it must
 * write a log under the UserMessagingPlatform tag. The other entry opens a view intent for the
 * address held in a string resource. Each screen is built fresh after the flag is written, so it
 * sees the new value.
 */
package com.altalor.dragonwingsmodaddon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest {

    private static final List<Class<? extends Activity>> SCREENS = Arrays.asList(
            MainActivity.class, LoadingActivity2.class, LoadingActivity.class, AdGateActivity.class);

    /** The options menu as AppCompat builds it into the action bar. */
    private static Menu menuOf(Activity screen) {
        // Idles first so a menu build posted to the main looper has run before the toolbar's menu
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) screen.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
    }

    private static void storeFlag(boolean value) {
        // commit writes synchronously, so a screen built right after on the same thread reads the
        // new value.
        RuntimeEnvironment.getApplication().getSharedPreferences(SplashActivity.settingsPrefsName, 0)
                .edit().putBoolean("Vbfcfdzeiv", value).commit();
    }

    @Test
    public void privacyEntryFollowsStoredFlagAndOpensForm() {
        for (Class<? extends Activity> screen : SCREENS) {
            storeFlag(false);
            Activity shown = Robolectric.setupActivity(screen);
            // The screen's simple name is the assertion message, so a failure names the screen
            // that broke.
            assertTrue(screen.getSimpleName(), menuOf(shown).findItem(R.id.pbczecnuhd).isVisible());
            // Clears earlier logs so that only a log written by this click can satisfy the next
            // check.
            ShadowLog.clear();
            shadowOf(shown).clickMenuItem(R.id.pbczecnuhd);
            assertFalse(screen.getSimpleName(), ShadowLog.getLogsForTag("UserMessagingPlatform").isEmpty());

            storeFlag(true);
            Activity hidden = Robolectric.setupActivity(screen);
            assertFalse(screen.getSimpleName(), menuOf(hidden).findItem(R.id.pbczecnuhd).isVisible());
        }
    }

    @Test
    public void otherEntryOpensDeveloperPage() {
        for (Class<? extends Activity> screen : SCREENS) {
            Activity shown = Robolectric.setupActivity(screen);
            shadowOf(shown).clickMenuItem(R.id.Olaknshr1hwzjsc);
            Intent page = shadowOf(shown).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(shown.getString(R.string.mcdfvkcnl), page.getDataString());
        }
    }
}
