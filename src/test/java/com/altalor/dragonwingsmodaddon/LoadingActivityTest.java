/*
 * Tests LoadingActivity, whose screen ends by opening AdGateActivity with every extra of its own
 * intent passed on. One test starts the stages, waits for the next button and checks the status
 * text. The other turns on interstitial fill so that a loaded ad must be shown both before the
 * next screen opens and before the screen finishes. After each test the fill switch is set back to
 * false because it is static and would otherwise carry into later tests.
 */
package com.altalor.dragonwingsmodaddon;

import static com.altalor.dragonwingsmodaddon.LoadingActivity2Test.assertSameExtras;
import static com.altalor.dragonwingsmodaddon.LoadingActivity2Test.awaitVisible;
import static com.altalor.dragonwingsmodaddon.LoadingActivity2Test.entry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    @After
    public void resetStandIns() {
        AdManagerInterstitialAd.setFillForTesting(false);
    }

    private static void assertOpensGate(LoadingActivity screen, Intent intent) {
        // Takes the next started intent, so each call consumes one; if nothing was started, next
        // is null and the call throws.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AdGateActivity.class.getName(), next.getComponent().getClassName());
        assertSameExtras(intent, next);
    }

    @Test
    public void startRunsStagesThenNextOpensGate() throws Exception {
        Intent intent = entry(LoadingActivity.class, "5", "forest.mcaddon");
        LoadingActivity screen = Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
        assertNotNull(((ImageView) screen.findViewById(R.id.Snjgjjqxpsxjqsm)).getDrawable());

        // Clicking start must in time reveal the next button; awaitVisible idles the looper until
        // it does.
        screen.findViewById(R.id.yckih4vzgmr1).performClick();
        awaitVisible(screen.findViewById(R.id.Osfad9nnja));
        assertEquals(screen.getString(R.string.Dmwyz8i9tqtbcsukf),
                ((TextView) screen.findViewById(R.id.yff6jvw2hkw)).getText().toString());

        screen.findViewById(R.id.Osfad9nnja).performClick();
        assertOpensGate(screen, intent);
    }

    @Test
    public void loadedInterstitialIsShownBeforeNextAndBeforeLeaving() {
        AdManagerInterstitialAd.setFillForTesting(true);
        Intent intent = entry(LoadingActivity.class, "3", "ender.mcaddon");
        LoadingActivity screen = Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
        // Idles so the posted interstitial load answer reaches the screen before next is clicked.
        shadowOf(Looper.getMainLooper()).idle();

        screen.findViewById(R.id.Osfad9nnja).performClick();
        // With an ad loaded the click shows it instead of navigating, so nothing is started yet;
        // the idle runs the posted shown and dismissed callbacks, after which the gate opens.
        assertNull(shadowOf(screen).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertOpensGate(screen, intent);

        LoadingActivity leaving = Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // finish is held back while the ad shows: isFinishing stays false until the looper runs
        // the dismissal, then turns true.
        leaving.finish();
        assertFalse(leaving.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(leaving.isFinishing());
    }
}
