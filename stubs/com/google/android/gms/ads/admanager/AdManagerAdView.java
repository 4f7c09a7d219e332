// Stand-in for the Google Mobile Ads SDK (not served by the registry): a banner view that never
// fills. Each load fails later on the main looper, so a listener set after loadAd still hears it.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AdManagerAdView extends View {
    private AdListener adListener;

    public AdManagerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdManagerAdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError());
            }
        });
    }

    /** Drops the listener, so a load answer still pending reaches no destroyed screen. */
    public void destroy() {
        adListener = null;
    }
}
