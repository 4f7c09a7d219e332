// Stand-in for the User Messaging Platform SDK (not served by the registry): the consent update
// succeeds and ads may be requested; privacy options are not required. Only a test's own call
// changes the two switches. Answers come later on the main looper.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private static boolean privacyOptionsRequired;
    private static FormError updateError;

    public enum PrivacyOptionsRequirementStatus { NOT_REQUIRED, REQUIRED }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    /** Tests only. */
    public static void setPrivacyOptionsRequiredForTesting(boolean required) {
        privacyOptionsRequired = required;
    }

    /** Tests only: a non-null error makes later consent updates fail with it. */
    public static void setUpdateErrorForTesting(FormError error) {
        updateError = error;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess,
            OnConsentInfoUpdateFailureListener onFailure) {
        FormError error = updateError;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                onSuccess.onConsentInfoUpdateSuccess();
            } else {
                onFailure.onConsentInfoUpdateFailure(error);
            }
        });
    }

    /**
     * Always true in this stub; the SDK answers from the consent state it holds.
     */
    public boolean canRequestAds() {
        return true;
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return privacyOptionsRequired
                ? PrivacyOptionsRequirementStatus.REQUIRED
                : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }
}
