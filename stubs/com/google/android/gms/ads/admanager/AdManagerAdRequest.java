// Stand-in for the Google Mobile Ads SDK (not served by the registry): only what the app calls.
package com.google.android.gms.ads.admanager;

public class AdManagerAdRequest {
    private AdManagerAdRequest() {
    }

    public static class Builder {
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
