/*
 * Tests that MainActivity shows its entry list once loading ends and that each entry opens
 * LoadingActivity2 with id, name, subtitle, detail and file extras taken from that entry's string
 * resources. With interstitial fill on, a click first shows the ad, and the copy screen opens only
 * after the main looper runs the ad's callbacks. The static fill switch is reset after each test.
 */
package com.altalor.dragonwingsmodaddon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void resetStandIns() {
        AdManagerInterstitialAd.setFillForTesting(false);
    }

    private MainActivity startMenu() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Idles so that posted load answers run and the menu is in its loaded state before any
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static void assertOpensCopyScreen(MainActivity main, String id, int name,
            int subtitle, int detail, int file) {
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(LoadingActivity2.class.getName(), i.getComponent().getClassName());
        assertEquals(id, i.getStringExtra("rfayycww"));
        assertEquals(main.getString(name), i.getStringExtra("xan6lkmxsyzuof"));
        assertEquals(main.getString(subtitle), i.getStringExtra("tkwkcwmciw"));
        assertEquals(main.getString(detail), i.getStringExtra("Z707sar1qem22lrl"));
        assertEquals(main.getString(file), i.getStringExtra("L5qmulz6jyndxj9"));
    }

    @Test
    public void menuShowsAfterLoadAndEntriesOpenCopyScreen() {
        MainActivity main = startMenu();
        assertEquals(View.VISIBLE, main.findViewById(R.id.oamut1b).getVisibility());
        // Once loading ends the entry list must be visible and this second view gone.
        assertEquals(View.GONE, main.findViewById(R.id.ynexutx).getVisibility());

        // Two entries, ids "1" and "7", are checked, so a button wired to the wrong resources
        // shows up as a mismatched extra.
        main.findViewById(R.id.Glrcspxfbfxvn).performClick();
        assertOpensCopyScreen(main, "1", R.string.Llucqogbp, R.string.yrgjhpc78apy,
                R.string.icvcvjr9pmgqclj, R.string.Onwb7op);

        main.findViewById(R.id.bwqazkm6v8).performClick();
        assertOpensCopyScreen(main, "7", R.string.vxvjzcfuvv, R.string.xxaquzjv3fna9u25b,
                R.string.Hxosl2dngd, R.string.Lszxjgutmpqpwdbg);
    }

    @Test
    public void loadedInterstitialIsShownBeforeCopyScreenOpens() {
        AdManagerInterstitialAd.setFillForTesting(true);
        MainActivity main = startMenu();
        assertEquals(View.VISIBLE, main.findViewById(R.id.oamut1b).getVisibility());

        main.findViewById(R.id.xyxrn8kj).performClick();
        // Null confirms the click waited for the ad; the idle runs the shown and dismissed
        // callbacks that lead on to the copy screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertOpensCopyScreen(main, "4", R.string.gemygjp3bnd, R.string.Qlrxo7d,
                R.string.jmq5ris9wpp6o, R.string.Tvdmbkxe07c9a);
    }
}
