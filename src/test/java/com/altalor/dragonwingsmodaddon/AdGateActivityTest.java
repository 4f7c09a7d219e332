/*
 * Drives AdGateActivity under Robolectric through its first-visit rating dialog, its launch button
 * and its close button, each time built from the shared entry intent for id 6 and file
 * storm.mcaddon. A rating of 5 must open this package's store page, a rating of 3 must only show a
 * thanks toast, and a second opening must show no new dialog. The launch button shows a
 * not-installed dialog until a launcher activity for the game package is registered, after which
 * it starts that package in a new task.
 */
package com.altalor.dragonwingsmodaddon;

import static com.altalor.dragonwingsmodaddon.LoadingActivity2Test.entry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdGateActivityTest {

    /**
     * setup() creates, starts and resumes the screen, so any dialog it opens while starting is
     * already showing when this returns.
     */
    private static AdGateActivity open() {
        return Robolectric.buildActivity(AdGateActivity.class,
                entry(AdGateActivity.class, "6", "storm.mcaddon")).setup().get();
    }

    /** Rates in the first visit's dialog and returns the screen. */
    private static AdGateActivity rate(float stars) {
        AdGateActivity gate = open();
        // Takes the latest dialog as the rating dialog; the cast fails if that dialog is not an
        // AppCompat AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((RatingBar) dialog.findViewById(R.id.Ulmqb9hwpwmlxdd)).setRating(stars);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the click posted to the main looper, so the caller sees the resulting toast or
        // started activity.
        shadowOf(Looper.getMainLooper()).idle();
        return gate;
    }

    @Test
    public void ratingIsAskedOnceAndHighRatingOpensStore() {
        AdGateActivity gate = rate(5);
        assertNotNull(((ImageView) gate.findViewById(R.id.Snjgjjqxpsxjqsm)).getDrawable());
        // The title is the name extra, which entry builds as "Name " plus the id.
        assertEquals("Name 6", ((TextView) gate.findViewById(R.id.dv7bnb5x86l)).getText().toString());
        Intent store = shadowOf(gate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + gate.getPackageName(), store.getDataString());

        // Opening a second screen must not raise a new dialog, so the asked-once state has to
        // outlive the first activity instance.
        Dialog first = ShadowDialog.getLatestDialog();
        open();
        assertSame(first, ShadowDialog.getLatestDialog());
    }

    @Test
    public void lowRatingShowsThanksOnly() {
        AdGateActivity gate = rate(3);
        assertEquals(gate.getString(R.string.Yocq2isjvsboe3), ShadowToast.getTextOfLatestToast());
        // Null means the click started no activity, so a rating of 3 never reaches the store.
        assertNull(shadowOf(gate).getNextStartedActivity());
    }

    @Test
    public void launchStartsGameOrShowsNotInstalledDialog() {
        AdGateActivity gate = open();
        // No launcher entry for the game exists yet, so this click must fall back to the
        // not-installed dialog.
        gate.findViewById(R.id.Tcen6hg6d6).performClick();
        Dialog missing = ShadowDialog.getLatestDialog();
        assertTrue(missing.isShowing());
        assertEquals(gate.getString(R.string.m1wshxuc74vt),
                ((TextView) missing.findViewById(android.R.id.message)).getText().toString());

        String game = gate.getString(R.string.Hlm20b90cchj);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = game;
        launcher.activityInfo.name = game + ".Main";
        // Registers a launcher activity for the game package, named from the package plus ".Main",
        // so the package manager's launcher lookup now finds it.
        shadowOf(gate.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(game), launcher);
        gate.findViewById(R.id.Tcen6hg6d6).performClick();
        Intent started = shadowOf(gate).getNextStartedActivity();
        assertEquals(game, started.getComponent().getPackageName());
        // Masks the new-task flag out of the intent's flags; any nonzero result passes.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void closeOpensMainMenu() {
        AdGateActivity gate = open();
        // Only the target class name is checked; the intent's extras are not.
        gate.findViewById(R.id.Obeebqpc1w63ymk).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
    }
}
