// Stand-in for the User Messaging Platform SDK (not served by the registry): only what the app calls.
package com.google.android.ump;

public class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static class Builder {
        /**
         * The flag is ignored here, unlike the SDK, which sends it with the request.
         */
        public Builder setTagForUnderAgeOfConsent(boolean underAgeOfConsent) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
