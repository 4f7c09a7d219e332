package com.altalor.dragonwingsmodaddon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivity2Test {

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
        for (int i = 0; i < 2000 && button.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    static void assertSameExtras(Intent expected, Intent actual) {
        for (String key : expected.getExtras().keySet()) {
            assertEquals(expected.getStringExtra(key), actual.getStringExtra(key));
        }
    }

    private LoadingActivity2 copy(Intent intent) throws InterruptedException {
        LoadingActivity2 screen =
                Robolectric.buildActivity(LoadingActivity2.class, intent).setup().get();
        screen.findViewById(R.id.gmbz2b80c).performClick();
        awaitVisible(screen.findViewById(R.id.Osfad9nnja));
        return screen;
    }

    @Test
    public void copiesAssetThenContinueOpensLoadingScreen() throws Exception {
        Intent intent = entry(LoadingActivity2.class, "2", "ice.mcaddon");
        LoadingActivity2 screen = copy(intent);
        assertNotNull(((ImageView) screen.findViewById(R.id.Snjgjjqxpsxjqsm)).getDrawable());

        byte[] asset;
        try (InputStream in = screen.getAssets().open("2" + screen.getString(R.string.whmjqhry622mflwz))) {
            asset = in.readAllBytes();
        }
        assertArrayEquals(asset, Files.readAllBytes(new File(screen.getFilesDir(), "ice.mcaddon").toPath()));
        assertEquals(screen.getString(R.string.mrkdsd8k),
                ((TextView) screen.findViewById(R.id.yff6jvw2hkw)).getText().toString());
        assertEquals("100%", ((TextView) screen.findViewById(R.id.xndpm28yzhgypklw)).getText().toString());

        screen.findViewById(R.id.Osfad9nnja).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), next.getComponent().getClassName());
        assertSameExtras(intent, next);
    }

    @Test
    public void missingAssetLeavesNoFileAndScreenGoesOn() throws Exception {
        LoadingActivity2 screen = copy(entry(LoadingActivity2.class, "9", "none.mcaddon"));
        assertFalse(new File(screen.getFilesDir(), "none.mcaddon").exists());
    }
}
