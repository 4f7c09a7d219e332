/*
 * Presents one item whose image code, title, subtitle, description and file name arrive as intent
 * extras, lets the user open another installed app, and routes leaving the screen through an
 * interstitial ad. onResume loads the interstitial when none is held, and its load callback then
 * loads the banner whether the load succeeded or failed. The close button sets openMainOnClose and
 * shows the ad; the ad's dismissal or show failure calls continueToNext, which either opens
 * MainActivity or finishes. The overridden finish shows a held ad first, so a back exit passes
 * through finish twice: once to show the ad and again from the dismissal callback. A one-time
 * rating dialog may appear in onCreate.
 */
package com.altalor.dragonwingsmodaddon;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class AdGateActivity extends AppCompatActivity {

    /**
     * Preferences file holding the flag that records the rating dialog was already shown.
     */
    public static final String prefsName = "Hxgquxwzjjalgw";
    /**
     * Preferences file read only for the flag that hides the privacy options menu entry.
     */
    public static final String settingsPrefsName = "dldaeflkpyhg";
    private static final String ratingShownKey = "B4cqgrwnn";
    private static final String hidePrivacyOptionsKey = "Vbfcfdzeiv";

    private AdManagerAdView bannerAdView;
    private AdManagerInterstitialAd interstitialAd;
    /**
     * Chooses where continueToNext goes: true, set by the close button, opens MainActivity; false,
     * forced by finish, closes this screen.
     */
    private boolean openMainOnClose = false;

    private TextView titleView, subtitleView, descriptionView;
    private Button launchButton, closeButton;
    String imageCode, title, subtitle, description, fileName;

    private void showPrivacyOptions() {
        UserMessagingPlatform.showPrivacyOptionsForm(
            this,
            (FormError formError) -> { });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.oo6qacy, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem privacyButton = menu.findItem(R.id.pbczecnuhd);
        // SplashActivity stores true when privacy options are not required, and the privacy
        // options entry is then hidden.
        SharedPreferences prefs = getSharedPreferences(settingsPrefsName, MODE_PRIVATE);
        boolean hidePrivacyOptions = prefs.getBoolean(hidePrivacyOptionsKey, false);
        if (hidePrivacyOptions) {
            privacyButton.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Requests a banner and reveals the view only once an ad has loaded; a failed load leaves the
     * view's visibility unchanged.
     */
    private void loadBannerAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                bannerAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) { }
        });
    }

    /**
     * Loads the interstitial with the ad unit ID from resources and attaches callbacks that clear
     * the held ad and move on when it closes or cannot show. The banner is requested only after
     * this load settles, on success or failure.
     */
    private void loadInterstitialAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        AdManagerInterstitialAd.load(this, getString(R.string.dz9khhlbbh2hfz), adRequest,
            new AdManagerInterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull AdManagerInterstitialAd ad) {
                    interstitialAd = ad;
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Cleared before continuing so that the finish call reached through
                            // continueToNext takes the super.finish branch instead of showing the
                            // same ad again.
                            interstitialAd = null;
                            // After the ad is closed, continue to the final destination.
                            continueToNext();
                        }
                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            interstitialAd = null;
                            continueToNext(); // If ad fails to show, still continue.
                        }
                         @Override
                         public void onAdShowedFullScreenContent() { }
                    });
                    loadBannerAd();
                }
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    interstitialAd = null;
                    loadBannerAd();
                }
            });
    }

    /**
     * Hides the banner before the full-screen ad; with no ad loaded, it goes straight to the next
     * step.
     */
    private void showInterstitialAd() {
        bannerAdView.setVisibility(View.GONE);
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            // If the ad isn't ready for any reason, continue immediately.
            continueToNext();
        }
    }
    
    /**
     * MainActivity is started without finishing this activity, so this screen stays on the back
     * stack beneath it.
     */
    private void continueToNext() {
        if (openMainOnClose) {
            startActivity(new Intent(AdGateActivity.this, MainActivity.class));
        } else {
            finish();
        }
    }

    /**
     * Back navigation and continueToNext both end here. Trace: with an ad held, the ad is shown
     * and the activity stays open; dismissal nulls the ad and calls continueToNext, which, with
     * openMainOnClose now false, calls finish again and this time reaches super.finish.
     */
    @Override
    public void finish() {
        // Forces the post-ad step in continueToNext to close this screen rather than open
        // MainActivity.
        openMainOnClose = false;
        bannerAdView.setVisibility(View.GONE);
        if (interstitialAd != null) {
            interstitialAd.show(this); 
        } else {
            super.finish();
        }
    }

    /**
     * Reloads an interstitial whenever the screen returns without one, such as after an ad was
     * shown and cleared.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (interstitialAd == null) {
            loadInterstitialAd();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the banner's resources before the activity is torn down.
        bannerAdView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.masn9icmijiuos);

        bannerAdView = findViewById(R.id.bannerAdView);
        
        // Ask for a rating once, after the configured time has passed
        if ((System.currentTimeMillis() / 1000) > (Long.parseLong(getString(R.string.cn4vhbxf3xg)))) {
            // The enclosing check compares the current Unix time in seconds with a string resource
            // that must parse as a long, because the parse sits outside any try; only past that
            // time is the stored flag read.
            SharedPreferences prefs = getSharedPreferences(prefsName, MODE_PRIVATE);
            if (!prefs.getBoolean(ratingShownKey, false)) {
                try {
                    // The dialog is made non-cancelable below, so it closes only through its
                    // single positive button.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    View ratingLayout = inflater.inflate(R.layout.emsfxbx0mnmx, null);
                    final RatingBar ratingBar = ratingLayout.findViewById(R.id.Ulmqb9hwpwmlxdd);
                    builder.setTitle(getString(R.string.rdfokvqa));
                    builder.setMessage(getString(R.string.Twx6zeota9mvyxpuq));
                    builder.setPositiveButton(getString(R.string.Jqrrwsg82odjjls), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Four stars or more opens the store page, trying the market scheme
                            // first and the web URL when no app handles it; for example, 3.5 stars
                            // only shows a toast.
                            if (ratingBar.getRating() >= 4.0f) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
                                    startActivity(intent);
                                } catch (ActivityNotFoundException anfe) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
                                    startActivity(intent);
                                }
                            } else {
                                Toast.makeText(AdGateActivity.this, getString(R.string.Yocq2isjvsboe3), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    builder.setCancelable(false);
                    builder.setView(ratingLayout);
                    builder.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Stored after the try, so the flag is set even when building the dialog throws
                // and the dialog is never attempted again; commit writes synchronously.
                getSharedPreferences(prefsName, MODE_PRIVATE).edit().putBoolean(ratingShownKey, true).commit();
            }
        }

        imageCode = getIntent().getStringExtra("rfayycww");
        title = getIntent().getStringExtra("xan6lkmxsyzuof");
        subtitle = getIntent().getStringExtra("tkwkcwmciw");
        description = getIntent().getStringExtra("Z707sar1qem22lrl");
        fileName = getIntent().getStringExtra("L5qmulz6jyndxj9");

        ImageView iv = findViewById(R.id.Snjgjjqxpsxjqsm);
        // Builds the drawable name around the image code, so code 7 gives fx1ovi8znr7a;
        // getIdentifier returns 0 when no such drawable exists.
        String drawableName = "fx1ovi8znr" + imageCode + "a";
        int resourceId = getResources().getIdentifier(drawableName, "drawable", getPackageName());
        iv.setImageResource(resourceId);

        titleView = findViewById(R.id.dv7bnb5x86l);
        subtitleView = findViewById(R.id.Drnuuwpml9ihpr);
        descriptionView = findViewById(R.id.Llodmb222olrzm3);

        titleView.setText(title);
        subtitleView.setText(subtitle);
        descriptionView.setText(description);

        launchButton = findViewById(R.id.Tcen6hg6d6);
        closeButton = findViewById(R.id.Obeebqpc1w63ymk);

        launchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String packageName = getString(R.string.Hlm20b90cchj);
                // Returns null when the target package is not installed or has no launchable
                // activity, and that case shows the explanatory dialog instead.
                Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
                if (intent != null) {
                    // The other app is started in its own task rather than on top of this one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AdGateActivity.this);
                    builder.setTitle(getString(R.string.Hjmatsbuprw4mkce))
                            .setMessage(getString(R.string.m1wshxuc74vt))
                            .setPositiveButton(getString(R.string.Sumdx8mrdxpuq), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close button shows the interstitial ad
                openMainOnClose = true;
                // With openMainOnClose set just above, the post-ad step opens MainActivity; with
                // no ad held, it opens at once.
                showInterstitialAd();
            }
        });
    }

    /**
     * Handles the privacy form and a link item whose URI comes from a string resource; exceptions
     * from either are swallowed, and true is returned for every item, including unmatched ones.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.pbczecnuhd) {
            try { showPrivacyOptions(); } catch (Exception e) { }
        } else if (id == R.id.Olaknshr1hwzjsc) {
            Uri uri = Uri.parse(getString(R.string.mcdfvkcnl));
            try { Intent intent = new Intent(Intent.ACTION_VIEW, uri); startActivity(intent); } catch (Exception e) { }
        }
        return true;
    }
}
