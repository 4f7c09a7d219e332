/*
 * Collects ad consent at launch with the User Messaging Platform, then moves to MainActivity.
 * onCreate requests a consent info update; on success it shows the consent form if one is
 * required. The error path skips the form but applies the same rules. Both paths record whether
 * privacy options are required, then either initialize Mobile Ads, which opens the main screen
 * when initialization completes, or open it directly when ads may not be requested. openMainScreen
 * stores the hide flag that MainActivity reads.
 */
package com.altalor.dragonwingsmodaddon;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.atomic.AtomicBoolean;

public class SplashActivity extends AppCompatActivity {

    /**
     * Must equal MainActivity's settingsPrefsName and hidePrivacyOptionsKey, or MainActivity reads
     * the default instead of the value written here.
     */
    public static final String settingsPrefsName = "dldaeflkpyhg";
    private static final String hidePrivacyOptionsKey = "Vbfcfdzeiv";

    // Use an atomic boolean to initialize the Google Mobile Ads SDK only once.
    private final AtomicBoolean initStarted = new AtomicBoolean(false);

    private ConsentInformation consentInformation;

    /**
     * Starts true and is only ever set to false, when privacy options are required. Whenever that
     * status is not REQUIRED, the stored flag therefore hides MainActivity's privacy entry.
     */
    boolean hidePrivacyOptions = true;

    /**
     * Valid only after consentInformation is assigned in onCreate; both callbacks that call it run
     * after that assignment.
     */
    public boolean isPrivacyOptionsRequired() {
        return consentInformation
                .getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smiaadueolxvpzm9);

        // Declares the user as not under the age of consent for this request.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> {
                    // The consent information state was updated.
                    // You are now ready to check if a form is available.
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            this,
                            loadAndShowError -> {
                                if (loadAndShowError != null) {
                                    // Consent gathering failed.
                                    Log.w("FadeMove", String.format("%s: %s",
                                            loadAndShowError.getErrorCode(),
                                            loadAndShowError.getMessage()));
                                }

                                if (isPrivacyOptionsRequired()) {hidePrivacyOptions = false;}

                                // canRequestAds decides whether the SDK is initialized at all.
                                // When it is false, MainActivity opens without initialization.
                                if (consentInformation.canRequestAds()) {
                                    initializeMobileAds();
                                }
                                else{
                                    openMainScreen();
                                }
                            });
                },
                requestConsentError -> {
                    // Consent gathering failed.
                    Log.w("FadeMove", String.format("%s: %s",
                            requestConsentError.getErrorCode(),
                            requestConsentError.getMessage()));

                    if (isPrivacyOptionsRequired()) {hidePrivacyOptions = false;}

                    if (consentInformation.canRequestAds()) {
                        initializeMobileAds();
                    }
                    else{
                        openMainScreen();
                    }
                });
    }

    /**
     * commit writes synchronously, so the flag is saved before MainActivity starts and reads it in
     * onPrepareOptionsMenu. finish removes this screen, so Back from MainActivity does not return
     * to it.
     */
    private void openMainScreen(){
        // store whether the privacy options menu entry can be hidden:
        SharedPreferences settings = getSharedPreferences(settingsPrefsName, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(hidePrivacyOptionsKey, hidePrivacyOptions);
        editor.commit();

        Intent i = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(i);
        finish();
    }

    private void initializeMobileAds() {
        // Initialize the Google Mobile Ads SDK.
        if (initStarted.getAndSet(true)) {return;}
        MobileAds.initialize(
                SplashActivity.this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                        openMainScreen();
                    }
                });
    }

}
