// Stand-in for the Google Mobile Ads SDK (not served by the registry): an interstitial that does
// not fill, unless a test calls setFillForTesting(true). Answers come later on the main looper.
package com.google.android.gms.ads.admanager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AdManagerInterstitialAd {
    private static boolean fill;
    private FullScreenContentCallback callback;

    private AdManagerInterstitialAd() {
    }

    /** Tests only: whether later loads fill. */
    public static void setFillForTesting(boolean fills) {
        fill = fills;
    }

    public static void load(Context context, String adUnitId, AdManagerAdRequest adRequest,
            AdManagerInterstitialAdLoadCallback loadCallback) {
        boolean fills = fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fills) {
                loadCallback.onAdLoaded(new AdManagerInterstitialAd());
            } else {
                loadCallback.onAdFailedToLoad(new LoadAdError());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Reports the ad shown, then dismissed. */
    public void show(Activity activity) {
        // Unlike the SDK, which reports dismissal when the user closes the ad, both callbacks come
        // in one posted task.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
