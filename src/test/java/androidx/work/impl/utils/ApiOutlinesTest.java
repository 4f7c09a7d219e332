/*
 * Checks under Robolectric that four helper calls on the two outline classes give the platform
 * objects the test expects. They are a content trigger that keeps its uri and descendants flag, a
 * cutout mode read back from window layout params, an encryption pattern with 1 encrypted and 9
 * skipped blocks, and a class loader whose parent is the loader passed in.
 */
package androidx.work.impl.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.job.JobInfo;
import android.media.MediaCodec;
import android.net.Uri;
import android.view.WindowManager;

import androidx.tracing.Trace$$ExternalSyntheticApiModelOutline0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiOutlinesTest {

    @Test
    public void outlinesReachTheirPlatformCalls() {
        Uri uri = Uri.parse("content://media/external");
        JobInfo.TriggerContentUri trigger = Trace$$ExternalSyntheticApiModelOutline0.m(
                uri, JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS);
        assertEquals(uri, trigger.getUri());
        assertEquals(JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS, trigger.getFlags());

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Nothing is taken from this call's result; the test reads the field back from the same
        // params object, so it passes only if the call writes into its argument.
        ProcessUtils$$ExternalSyntheticApiModelOutline0.m(
                params, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                params.layoutInDisplayCutoutMode);

        // The two counts differ, so a swap of encrypted and skipped blocks fails one of the next
        // two asserts.
        MediaCodec.CryptoInfo.Pattern pattern = ProcessUtils$$ExternalSyntheticApiModelOutline0.m(1, 9);
        assertEquals(1, pattern.getEncryptBlocks());
        assertEquals(9, pattern.getSkipBlocks());

        ClassLoader parent = getClass().getClassLoader();
        assertSame(parent, ProcessUtils$$ExternalSyntheticApiModelOutline0.m("", parent).getParent());
    }
}
