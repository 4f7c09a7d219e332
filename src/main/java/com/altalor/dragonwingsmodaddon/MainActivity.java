/*
 * Shows seven selectable entries and sends the chosen one's strings to LoadingActivity2, placing
 * an interstitial ad in between when one is loaded. Each tap stores five strings in fields and
 * calls showInterstitialAd, which either shows the held ad or opens the next screen at once. The
 * ad's dismiss or show-failure callback opens that screen later from the same fields. onResume
 * loads an interstitial whenever none is held, keeping the loading layout visible until the load
 * succeeds or fails; after that the main layout is shown and a banner is requested. The options
 * menu opens a URI from a string resource or the consent privacy options form, whose entry is
 * hidden by a flag SplashActivity stores.
 */
package com.altalor.dragonwingsmodaddon;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.ump.UserMessagingPlatform;

public class MainActivity extends AppCompatActivity {

    /**
     * Must match SplashActivity.settingsPrefsName and hidePrivacyOptionsKey, because SplashActivity
     * writes the flag that this class reads.
     */
    public static final String settingsPrefsName = "dldaeflkpyhg";
    private static final String hidePrivacyOptionsKey = "Vbfcfdzeiv";

    /**
     * Holds a loaded, not yet used interstitial; null means none is ready. onResume reloads only
     * while it is null, and showInterstitialAd opens the next screen directly when it is null, so
     * a missing ad never blocks navigation.
     */
    private AdManagerInterstitialAd interstitialAd;

    /**
     * Set by the entry click listeners and read by openDetailScreen. They must be assigned before
     * showInterstitialAd, because the ad callback opens the screen later from whatever values they
     * hold then. They stay null until the first click.
     */
    String categoryId, itemName, itemSubtitle, itemDetail, itemFileName;
    private AdManagerAdView bannerAd;
    private LinearLayout loadingLayout, mainLayout;

    /**
     * Shows the consent library's privacy options form over this screen; any form error is
     * ignored.
     */
    private void showPrivacyOptions() {
        UserMessagingPlatform.showPrivacyOptionsForm(
                MainActivity.this,
                formError -> {
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.oo6qacy, menu);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem privacyButton = menu.findItem(R.id.pbczecnuhd);
        SharedPreferences settings = getSharedPreferences(settingsPrefsName, MODE_PRIVATE);
        // The stored value is SplashActivity's hidePrivacyOptions. It is true when privacy options
        // were not required, and only in that case is the entry hidden. With no stored value the
        // default of false leaves the entry visible.
        boolean hidePrivacyOptions = settings.getBoolean(hidePrivacyOptionsKey, false);
        if (hidePrivacyOptions) {
            privacyButton.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Runs only after the interstitial load has finished, successfully or not, so banner loading
     * always follows it. The banner becomes visible only on a successful load. A failed load
     * leaves its visibility unchanged, so after showInterstitialAd hides it, it stays hidden until
     * a later load succeeds.
     */
    private void loadBannerAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        bannerAd.setAdListener(
                new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        bannerAd.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                });

    }

    /**
     * The ad unit id comes from a string resource. Both outcomes hide the loading layout, show the
     * main layout and start the banner load, so the screen leaves its loading state as soon as the
     * SDK answers either way.
     */
    private void loadInterstitialAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();

        AdManagerInterstitialAd.load(
                this,
                getString(R.string.cyvsrsj5o),
                adRequest,
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AdManagerInterstitialAd ad) {
                        interstitialAd = ad;
                        loadingLayout.setVisibility(View.GONE);
                        mainLayout.setVisibility(View.VISIBLE);
                        // Installed before the ad can be shown, so the user reaches the chosen
                        // screen whether the ad is watched and closed or fails to display.
                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Clearing the field makes the next onResume, on return
                                        // from the detail screen, load a fresh interstitial, so
                                        // each loaded ad is shown at most once.
                                        interstitialAd = null;
                                        openDetailScreen();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        interstitialAd = null;
                                        openDetailScreen();
                                    }

                                    // Nothing is done when the ad appears; navigation waits for
                                    // dismissal.
                                    @Override
                                    public void onAdShowedFullScreenContent() {}
                                });
                        loadBannerAd();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                        loadingLayout.setVisibility(View.GONE);
                        mainLayout.setVisibility(View.VISIBLE);
                        loadBannerAd();
                    }
                });
    }

    /**
     * The banner is hidden before leaving. A successful banner load in a later onResume shows it
     * again.
     */
    private void showInterstitialAd() {
        bannerAd.setVisibility(View.GONE);
        if(interstitialAd != null){
            interstitialAd.show(MainActivity.this);
        }else{
            openDetailScreen();
        }
    }

    /**
     * These extra keys are what LoadingActivity2 receives. Each value is the field's value at call
     * time, which can be null if no entry was clicked.
     */
    private void openDetailScreen(){
        Intent i = new Intent(MainActivity.this, LoadingActivity2.class);
        i.putExtra("rfayycww", categoryId);
        i.putExtra("xan6lkmxsyzuof", itemName);
        i.putExtra("tkwkcwmciw", itemSubtitle);
        i.putExtra("Z707sar1qem22lrl", itemDetail);
        i.putExtra("L5qmulz6jyndxj9", itemFileName);
        startActivity(i);
    }

    /**
     * Also runs right after onCreate, so the first interstitial load happens here rather than in
     * onCreate. It runs again on return from the detail screen, where the field was cleared. While
     * an ad is still held, for example after an app switch, nothing reloads and the current
     * layouts stay as they are.
     */
    @Override
    public void onResume(){
        super.onResume();

        // resume loading ad if not loaded last time:
        if(interstitialAd == null){
            loadingLayout.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.GONE);
            loadInterstitialAd();
        }

    }

    /**
     * Calls destroy before super.onDestroy, while the view still exists.
     */
    @Override
    protected void onDestroy() {
        // Releases the banner, so a recreated screen does not keep the old one's ad alive.
        bannerAd.destroy();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setTheme(R.style.Theme_MyTheme);

        // These views must be found here, because onResume, which follows onCreate, uses
        // loadingLayout and mainLayout straight away.
        loadingLayout = findViewById(R.id.ynexutx);
        mainLayout = findViewById(R.id.oamut1b);
        bannerAd = findViewById(R.id.bannerAdView);

        // Each of the seven entries has two views, a layout and a button, and both listeners
        // assign identical values. For example, tapping either btnLevel3 or btnLevel3Change sets
        // categoryId to "3" along with entry 3's four strings, so changing an entry means editing
        // both listeners.
        ConstraintLayout btnLevel1 = findViewById(R.id.Glrcspxfbfxvn);
        btnLevel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The category is passed as a string ("1" to "7"), not as a number.
                categoryId = "1";
                itemName = getString(R.string.Llucqogbp);
                itemSubtitle = getString(R.string.yrgjhpc78apy);
                itemDetail = getString(R.string.icvcvjr9pmgqclj);
                itemFileName = getString(R.string.Onwb7op);

                showInterstitialAd();
            }
        });

        Button btnLevel1Change = findViewById(R.id.cvhjgr8ihpaqzwb);
        btnLevel1Change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                categoryId = "1";
                itemName = getString(R.string.Llucqogbp);
                itemSubtitle = getString(R.string.yrgjhpc78apy);
                itemDetail = getString(R.string.icvcvjr9pmgqclj);
                itemFileName = getString(R.string.Onwb7op);

                showInterstitialAd();
            }
        });

        ConstraintLayout btnLevel2 = findViewById(R.id.G6jdpysceshbw8x);
        btnLevel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                categoryId = "2";
                itemName = getString(R.string.Yf2bvytsttqaky);
                itemSubtitle = getString(R.string.B28snkv);
                itemDetail = getString(R.string.Bmf4gpnmhjr);
                itemFileName = getString(R.string.zhf6wgejiuhjwzxm);

                showInterstitialAd();
            }
        });

        Button btnLevel2Change = findViewById(R.id.Tv6bhfx3gwcvlez);
        btnLevel2Change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                categoryId = "2";
                itemName = getString(R.string.Yf2bvytsttqaky);
                itemSubtitle = getString(R.string.B28snkv);
                itemDetail = getString(R.string.Bmf4gpnmhjr);
                itemFileName = getString(R.string.zhf6wgejiuhjwzxm);

                showInterstitialAd();
            }
        });

        ConstraintLayout btnLevel3 = findViewById(R.id.Bsp0o4kvk);
        btnLevel3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                categoryId = "3";
                itemName = getString(R.string.Yhxtddiv11xdsjhzv);
                itemSubtitle = getString(R.string.hldvkxovrr);
                itemDetail = getString(R.string.Clxhobi2jc6mcul1n);
                itemFileName = getString(R.string.lstc3sh0csmto);

                showInterstitialAd();
            }
        });

        Button btnLevel3Change = findViewById(R.id.yhowowlagnx);
        btnLevel3Change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                categoryId = "3";
                itemName = getString(R.string.Yhxtddiv11xdsjhzv);
                itemSubtitle = getString(R.string.hldvkxovrr);
                itemDetail = getString(R.string.Clxhobi2jc6mcul1n);
                itemFileName = getString(R.string.lstc3sh0csmto);

                showInterstitialAd();
            }
        });

        ConstraintLayout btnLevel4 = findViewById(R.id.K8ppaobewagqultu);
        btnLevel4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                categoryId = "4";
                itemName = getString(R.string.gemygjp3bnd);
                itemSubtitle = getString(R.string.Qlrxo7d);
                itemDetail = getString(R.string.jmq5ris9wpp6o);
                itemFileName = getString(R.string.Tvdmbkxe07c9a);

                showInterstitialAd();
            }
        });

        Button btnLevel4Change = findViewById(R.id.xyxrn8kj);
        btnLevel4Change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                categoryId = "4";
                itemName = getString(R.string.gemygjp3bnd);
                itemSubtitle = getString(R.string.Qlrxo7d);
                itemDetail = getString(R.string.jmq5ris9wpp6o);
                itemFileName = getString(R.string.Tvdmbkxe07c9a);

                showInterstitialAd();
            }
        });

        ConstraintLayout btnLevel5 = findViewById(R.id.Zfcjglobc);
        btnLevel5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                categoryId = "5";
                itemName = getString(R.string.Mvxclyorbpi8ti);
                itemSubtitle = getString(R.string.Jcjlpkziuop);
                itemDetail = getString(R.string.Ykwizngqxu);
                itemFileName = getString(R.string.jbyhwkfyulyl9);

                showInterstitialAd();
            }
        });

        Button btnLevel5Change = findViewById(R.id.Jyzkphsq7tsq);
        btnLevel5Change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                categoryId = "5";
                itemName = getString(R.string.Mvxclyorbpi8ti);
                itemSubtitle = getString(R.string.Jcjlpkziuop);
                itemDetail = getString(R.string.Ykwizngqxu);
                itemFileName = getString(R.string.jbyhwkfyulyl9);

                showInterstitialAd();
            }
        });

        ConstraintLayout btnLevel6 = findViewById(R.id.Y4nj4tq0);
        btnLevel6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryId = "6";
                itemName = getString(R.string.a5fezcpgb6);
                itemSubtitle = getString(R.string.aayq4nghutit21c);
                itemDetail = getString(R.string.ixlf8yeaxj5aoo8);
                itemFileName = getString(R.string.Zgjjnaundwaf7);

                showInterstitialAd();
            }
        });

        Button btnLevel6Change = findViewById(R.id.yb2cu7e1q92ibv);
        btnLevel6Change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryId = "6";
                itemName = getString(R.string.a5fezcpgb6);
                itemSubtitle = getString(R.string.aayq4nghutit21c);
                itemDetail = getString(R.string.ixlf8yeaxj5aoo8);
                itemFileName = getString(R.string.Zgjjnaundwaf7);

                showInterstitialAd();
            }
        });

        ConstraintLayout btnLevel7 = findViewById(R.id.Cp8o4274ax9eiqu);
        btnLevel7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryId = "7";
                itemName = getString(R.string.vxvjzcfuvv);
                itemSubtitle = getString(R.string.xxaquzjv3fna9u25b);
                itemDetail = getString(R.string.Hxosl2dngd);
                itemFileName = getString(R.string.Lszxjgutmpqpwdbg);

                showInterstitialAd();
            }
        });

        Button btnLevel7Change = findViewById(R.id.bwqazkm6v8);
        btnLevel7Change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryId = "7";
                itemName = getString(R.string.vxvjzcfuvv);
                itemSubtitle = getString(R.string.xxaquzjv3fna9u25b);
                itemDetail = getString(R.string.Hxosl2dngd);
                itemFileName = getString(R.string.Lszxjgutmpqpwdbg);

                showInterstitialAd();
            }
        });
    }

    /**
     * Returns true for every item, handled or not, so no item selection reaches the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            // Parses a URI from a string resource and opens it with ACTION_VIEW. Any exception,
            // such as having no activity to handle the URI, is caught and ignored, so the tap then
            // does nothing.
            case R.id.Olaknshr1hwzjsc: {
                Uri playStoreUri = Uri.parse(getString(R.string.mcdfvkcnl));
                try {
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, playStoreUri);
                    startActivity(viewIntent);
                } catch (Exception e) {

                }
            }
            break;
            // Any exception from showing the form is ignored, leaving the user on this screen.
            case R.id.pbczecnuhd: {
                try {
                    showPrivacyOptions();
            } catch (Exception e) {}}
            break;
        }

        return true;
    }

}
