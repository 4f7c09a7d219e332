// Stand-in for the User Messaging Platform SDK (not served by the registry): no consent form is
// needed, and the privacy options form closes at once. Answers come later on the main looper.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class UserMessagingPlatform {
    private static final String TAG = "UserMessagingPlatform";

    /**
     * The context is ignored here, unlike the SDK, which reads stored consent state through it.
     */
    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation();
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }

    public static void showPrivacyOptionsForm(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        Log.i(TAG, "privacy options form shown for " + activity.getClass().getSimpleName());
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }
}
