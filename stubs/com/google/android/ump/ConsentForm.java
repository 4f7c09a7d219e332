// Stand-in for the User Messaging Platform SDK (not served by the registry): only what the app calls.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
