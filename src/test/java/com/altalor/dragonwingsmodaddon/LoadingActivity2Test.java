/*
 * Tests the copy step of LoadingActivity2 and holds helpers that the other screen tests import.
 * entry builds the intent every screen reads: an id, name, subtitle and detail texts derived from
 * it, and a file name. Each test clicks the copy button and waits until the continue button is
 * revealed. It then checks that the asset named by the id plus a string suffix is copied byte for
 * byte into the files directory, that a missing asset leaves no file, that the copy runs off the
 * main thread, and that continuing opens LoadingActivity with the same extras.
 */
package com.altalor.dragonwingsmodaddon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivity2Test {

    /**
     * For id "2" the extras hold "2", "Name 2", "Subtitle 2", "Detail 2" and the given file name,
     * so tests can predict each shown text from the id.
     */
    static Intent entry(Class<?> screen, String id, String file) {
        return new Intent(Intent.ACTION_MAIN).setClassName("com.examplestudio.dragonwingsmodaddon",
                        screen.getName())
                .putExtra("rfayycww", id)
                .putExtra("xan6lkmxsyzuof", "Name " + id)
                .putExtra("tkwkcwmciw", "Subtitle " + id)
                .putExtra("Z707sar1qem22lrl", "Detail " + id)
                .putExtra("L5qmulz6jyndxj9", file);
    }

    /** Idles the main looper until the worker thread has revealed the given button. */
    static void awaitVisible(View button) throws InterruptedException {
        // Polls at most 2000 times with 5 ms sleeps, about 10 seconds, idling the main looper each
        // time so work posted back from the worker can run; the assert after the loop fails if the
        // button never shows.
        for (int i = 0; i < 2000 && button.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    static void assertSameExtras(Intent expected, Intent actual) {
        // Checks only expected's keys, each as a string, so extra keys in actual are ignored, and
        // a key missing from actual passes only if its expected value is null.
        for (String key : expected.getExtras().keySet()) {
            assertEquals(expected.getStringExtra(key), actual.getStringExtra(key));
        }
    }

    /** Notes the thread that opens the copy's output file. */
    public static class CopyThreadScreen extends LoadingActivity2 {
        /**
         * Volatile because it is written on the copy thread and read by the test thread.
         */
        volatile Thread copyThread;

        @Override
        public FileOutputStream openFileOutput(String name, int mode) throws FileNotFoundException {
            // Records the calling thread before delegating, so the test can compare it with the
            // main looper's thread.
            copyThread = Thread.currentThread();
            return super.openFileOutput(name, mode);
        }
    }

    private <T extends LoadingActivity2> T copy(Class<T> screenClass, Intent intent)
            throws InterruptedException {
        T screen = Robolectric.buildActivity(screenClass, intent).setup().get();
        // The class parameter lets a subclass such as CopyThreadScreen go through the same
        // click-and-wait sequence.
        screen.findViewById(R.id.gmbz2b80c).performClick();
        awaitVisible(screen.findViewById(R.id.Osfad9nnja));
        return screen;
    }

    @Test
    public void copiesAssetThenContinueOpensLoadingScreen() throws Exception {
        Intent intent = entry(LoadingActivity2.class, "2", "ice.mcaddon");
        LoadingActivity2 screen = copy(LoadingActivity2.class, intent);
        assertNotNull(((ImageView) screen.findViewById(R.id.Snjgjjqxpsxjqsm)).getDrawable());

        byte[] asset;
        // The asset name is the id followed by a string resource, so id "2" opens "2" plus that
        // suffix.
        try (InputStream in = screen.getAssets().open("2" + screen.getString(R.string.whmjqhry622mflwz))) {
            asset = in.readAllBytes();
        }
        File copied = new File(screen.getFilesDir(), "ice.mcaddon");
        // Waits up to about 10 seconds for the copied file to reach the asset's length, instead of
        // taking the visible button as proof that the write has finished.
        for (int i = 0; i < 2000 && copied.length() < asset.length; i++) Thread.sleep(5);
        assertArrayEquals(asset, Files.readAllBytes(copied.toPath()));
        assertEquals(screen.getString(R.string.mrkdsd8k),
                ((TextView) screen.findViewById(R.id.yff6jvw2hkw)).getText().toString());
        // The progress text must read exactly "100%" once the copy is done.
        assertEquals("100%", ((TextView) screen.findViewById(R.id.xndpm28yzhgypklw)).getText().toString());

        screen.findViewById(R.id.Osfad9nnja).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), next.getComponent().getClassName());
        assertSameExtras(intent, next);
    }

    @Test
    public void missingAssetLeavesNoFileAndScreenGoesOn() throws Exception {
        LoadingActivity2 screen =
                copy(LoadingActivity2.class, entry(LoadingActivity2.class, "9", "none.mcaddon"));
        // With id "9" no asset exists, so the screen must create no target file yet still reveal
        // the continue button, which copy already waited for.
        assertFalse(new File(screen.getFilesDir(), "none.mcaddon").exists());
    }

    @Test
    public void copyRunsOffTheMainThread() throws Exception {
        CopyThreadScreen screen = copy(CopyThreadScreen.class,
                entry(CopyThreadScreen.class, "3", "ender.mcaddon"));
        // copyThread is set on the worker, so the test polls until it is non-null before comparing
        // threads.
        for (int i = 0; i < 2000 && screen.copyThread == null; i++) Thread.sleep(5);
        assertNotNull(screen.copyThread);
        assertNotSame(Looper.getMainLooper().getThread(), screen.copyThread);
    }
}
