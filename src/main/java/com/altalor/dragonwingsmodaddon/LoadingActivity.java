/*
 * Shows one item whose image code, title, subtitle, description and file name arrive as intent
 * extras. Tapping start runs a fake two-pass progress sequence on a background thread, and tapping
 * next then moves on to AdGateActivity with the same five extras. Ads are chained into navigation:
 * onResume loads an interstitial, and its load callback loads the banner whether or not the load
 * succeeded. Leaving through next or finish shows the interstitial if one is held, and its dismiss
 * or show-failure callback calls proceedToNext. The launchNextScreen flag decides whether
 * proceedToNext opens the next screen or closes this one.
 */
package com.altalor.dragonwingsmodaddon;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Random;

public class LoadingActivity extends AppCompatActivity {

    private TextView statusView, titleView, subtitleView, descriptionView, percentView;
    private ProgressBar progressBar;
    private Button startButton, nextButton;
    /**
     * Written by the background loading thread and read by the runnables posted to the UI thread;
     * it counts 0 to 100 in each pass.
     */
    private int progress = 0;
    /**
     * A Handler built without a Looper binds to the thread that constructs it, which for an
     * activity field is the main thread, so posted runnables touch views on the UI thread.
     */
    private Handler uiHandler = new Handler();

    private boolean launchNextScreen = false;
    private static final String PREF_HIDE_PRIVACY_OPTIONS = "Vbfcfdzeiv";
    public static final String PREFERENCES_FILE = "dldaeflkpyhg";
    private AdManagerAdView bannerAd;
    private AdManagerInterstitialAd interstitialAd;

    String imageCode, title, subtitle, description, fileName;

    private void showPrivacyOptions() { UserMessagingPlatform.showPrivacyOptionsForm(LoadingActivity.this, formError -> {}); }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) { getMenuInflater().inflate(R.menu.oo6qacy, menu); return true; }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) { MenuItem item = menu.findItem(R.id.pbczecnuhd); SharedPreferences preferences = getSharedPreferences(PREFERENCES_FILE, MODE_PRIVATE); boolean hidePrivacyOptions = preferences.getBoolean(PREF_HIDE_PRIVACY_OPTIONS, false); if (hidePrivacyOptions) { item.setVisible(false); } return super.onPrepareOptionsMenu(menu); }
    /**
     * The banner stays hidden until a load succeeds; on failure its visibility is left unchanged.
     */
    private void loadBannerAd() { AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build(); bannerAd.loadAd(adRequest); bannerAd.setAdListener(new AdListener() { @Override public void onAdLoaded() { bannerAd.setVisibility(View.VISIBLE); } @Override public void onAdFailedToLoad(LoadAdError adError) {} }); }
    /**
     * The banner is loaded only after the interstitial outcome is known, on both success and
     * failure. Dismissal and show failure both clear the held ad and call proceedToNext, so
     * navigation continues either way.
     */
    private void loadInterstitialAd() { AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build(); AdManagerInterstitialAd.load(this, getString(R.string.dz9khhlbbh2hfz), adRequest, new AdManagerInterstitialAdLoadCallback() { @Override public void onAdLoaded(AdManagerInterstitialAd ad) { interstitialAd = ad; interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() { @Override public void onAdDismissedFullScreenContent() { interstitialAd = null; proceedToNext(); } @Override public void onAdFailedToShowFullScreenContent(AdError adError) { interstitialAd = null; proceedToNext(); } @Override public void onAdShowedFullScreenContent() {} }); loadBannerAd(); } @Override public void onAdFailedToLoad(LoadAdError loadAdError) { interstitialAd = null; loadBannerAd(); } }); }
    /**
     * With no loaded ad, navigation happens at once instead of waiting for an ad callback.
     */
    private void showInterstitial() { bannerAd.setVisibility(View.GONE); if (interstitialAd != null) { interstitialAd.show(this); } else { proceedToNext(); } }
    /**
     * The extras reuse the keys read in onCreate, so the same five values are passed along. When
     * the flag is false, finish() is called, and it may show an ad first.
     */
    private void proceedToNext() { if (launchNextScreen) { Intent intent = new Intent(LoadingActivity.this, AdGateActivity.class); intent.putExtra("rfayycww", imageCode); intent.putExtra("xan6lkmxsyzuof", title); intent.putExtra("tkwkcwmciw", subtitle); intent.putExtra("Z707sar1qem22lrl", description); intent.putExtra("L5qmulz6jyndxj9", fileName); startActivity(intent); } else { finish(); } }
    /**
     * Trace: finish() clears the flag and shows a held ad. On dismissal the ad is set to null and
     * proceedToNext sees the flag false, so it calls finish() again. This time no ad is held and
     * super.finish() closes the activity.
     */
    @Override public void finish() { launchNextScreen = false; bannerAd.setVisibility(View.GONE); if (interstitialAd != null) { interstitialAd.show(this); } else { super.finish(); } }
    /**
     * A new ad is loaded only when none is held, so a loaded ad is kept across resumes. After an
     * ad is shown and cleared, the next resume loads a fresh one.
     */
    @Override public void onResume() { super.onResume(); if (interstitialAd == null) { loadInterstitialAd(); } }

    /**
     * The banner is destroyed before the activity's own teardown.
     */
    @Override protected void onDestroy() { bannerAd.destroy(); super.onDestroy(); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lwm0ziyaj9tsu0);

        bannerAd = findViewById(R.id.bannerAdView);

        imageCode = getIntent().getStringExtra("rfayycww");
        title = getIntent().getStringExtra("xan6lkmxsyzuof");
        subtitle = getIntent().getStringExtra("tkwkcwmciw");
        description = getIntent().getStringExtra("Z707sar1qem22lrl");
        fileName = getIntent().getStringExtra("L5qmulz6jyndxj9");

        ImageView coverImageView = findViewById(R.id.Snjgjjqxpsxjqsm);
        // The drawable name is a fixed prefix, the image code and a suffix. A missing extra
        // concatenates as the text null, and getIdentifier returns 0 when no drawable of that name
        // exists.
        String imageResourceName = "fx1ovi8znr" + imageCode + "b";
        int imageResourceId = getResources().getIdentifier(imageResourceName, "drawable", getPackageName());
        coverImageView.setImageResource(imageResourceId);

        titleView = findViewById(R.id.dv7bnb5x86l);
        subtitleView = findViewById(R.id.Drnuuwpml9ihpr);
        descriptionView = findViewById(R.id.Llodmb222olrzm3);

        titleView.setText(title);
        subtitleView.setText(subtitle);
        descriptionView.setText(description);

        startButton = findViewById(R.id.yckih4vzgmr1);
        nextButton = findViewById(R.id.Osfad9nnja);
        statusView = findViewById(R.id.yff6jvw2hkw);
        progressBar = findViewById(R.id.Emoqzktt);
        percentView = findViewById(R.id.xndpm28yzhgypklw);

        // Next stays hidden until the second pass finishes, so the user can only move on after the
        // whole sequence.
        nextButton.setVisibility(View.INVISIBLE);

        // Runs two simulated progress passes with random delays, then reveals the next button
        Runnable loadingTask = new Runnable() {
            @Override
            public void run() {
                // This sleep and all later ones block only the worker thread started by the start
                // button.
                SystemClock.sleep(1681);

                while (progress < 100) {
                    Random rand = new Random();
                    int min = 5;
                    int max = 469;
                    // nextInt(465) gives 0 to 464, and adding 5 gives a delay of 5 to 469 ms. At
                    // an average of about 237 ms, the 100 steps take roughly 24 seconds.
                    int randomDelay = rand.nextInt(max - min + 1) + min;
                    // Progress is incremented before the sleep, so the bar shows 1 through 100.
                    // Each posted runnable reads the field when it runs, not the value it had when
                    // it was posted.
                    progress++;

                    SystemClock.sleep(randomDelay);
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(progress);
                            percentView.setText(String.valueOf(progress) + "%");
                        }
                    });
                }

                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        percentView.setText("100%");
                        statusView.setText(getString(R.string.re2ekflxfcl));
                    }
                });

                SystemClock.sleep(1781);
                // Resetting to zero lets the second loop run its full 100 steps.
                progress = 0;
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        statusView.setText(getString(R.string.Nqhsrxq7kqz6vxs));
                    }
                });

                while (progress < 100) {
                    Random rand = new Random();
                    int min = 5;
                    int max = 349;
                    // Same formula with a smaller maximum: nextInt(345) plus 5 gives 5 to 349 ms,
                    // so this pass is faster on average.
                    int randomDelay = rand.nextInt(max - min + 1) + min;
                    progress++;

                    SystemClock.sleep(randomDelay);
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(progress);
                            percentView.setText(String.valueOf(progress) + "%");
                        }
                    });
                }

                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        percentView.setText("100%");
                        progress = 0;
                        nextButton.setVisibility(View.VISIBLE);
                        statusView.setText(getString(R.string.Dmwyz8i9tqtbcsukf));
                    }
                });
            }
        };

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling start keeps a second worker thread from running at the same time; the
                // next button re-enables it.
                startButton.setEnabled(false);
                progressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);
                percentView.setVisibility(View.VISIBLE);
                statusView.setText(getString(R.string.Nxkce4ee7ysqvu));
                statusView.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.INVISIBLE);

                new Thread(loadingTask).start();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startButton.setEnabled(true);
                progressBar.setVisibility(View.INVISIBLE);
                percentView.setVisibility(View.INVISIBLE);
                statusView.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.INVISIBLE);
                // Clearing progress and the percent text leaves the screen ready for another run
                // if the user returns.
                progress = 0;
                percentView.setText("");

                // The flag must be set before showInterstitial so that proceedToNext, whether
                // called directly or from an ad callback, opens the next screen instead of
                // finishing.
                launchNextScreen = true;
                showInterstitial();
            }
        });
    }

    /**
     * Any exception from opening the store link or the privacy form is caught and ignored, for
     * example when no app can handle the view intent. The method returns true for every item,
     * including ones it does not recognise.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) { int id = item.getItemId(); if (id == R.id.Olaknshr1hwzjsc) { Uri devStoreURL = Uri.parse(getString(R.string.mcdfvkcnl)); try { Intent creatorsPage = new Intent(Intent.ACTION_VIEW, devStoreURL); startActivity(creatorsPage); } catch (Exception e) {} } else if (id == R.id.pbczecnuhd) { try { showPrivacyOptions(); } catch (Exception e) {} } return true; }
}
