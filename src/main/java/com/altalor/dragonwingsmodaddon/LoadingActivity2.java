/*
 * Shows the same item details as the ad gate screen and, when the copy button is pressed, starts
 * two independent worker threads: one animates a simulated two-stage progress bar and the other
 * copies an asset into a private app file named by the fileName extra. The progress thread posts
 * all UI updates through handler and reveals the continue button when it ends, whether or not the
 * copy has finished. The continue button resets the progress UI and forwards all five extras to
 * LoadingActivity. A banner is requested on every resume and hidden when leaving.
 */
package com.altalor.dragonwingsmodaddon;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class LoadingActivity2 extends AppCompatActivity {
	public static final String settingsPrefsName = "dldaeflkpyhg";
	private static final String hidePrivacyOptionsKey = "Vbfcfdzeiv";
	private AdManagerAdView bannerAdView;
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
		SharedPreferences prefs = getSharedPreferences(settingsPrefsName, MODE_PRIVATE);
		boolean hidePrivacyOptions = prefs.getBoolean(hidePrivacyOptionsKey, false);
		
		if (hidePrivacyOptions) {
			privacyButton.setVisible(false);
		}
		
		return super.onPrepareOptionsMenu(menu);
	}
	
	/**
	 * Requests a fresh banner on each call; the view becomes visible only once an ad loads.
	 */
	private void loadBannerAd() {
		AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
		bannerAdView.loadAd(adRequest);
		bannerAdView.setAdListener(new AdListener() {
	        @Override
	        public void onAdLoaded() { bannerAdView.setVisibility(View.VISIBLE); }

	        @Override
	        public void onAdFailedToLoad(@NonNull LoadAdError adError) { }
	    });
	}
	
	/**
	 * Hides the banner and forwards the five item extras under the same keys this activity reads,
	 * leaving this activity on the back stack.
	 */
	private void continueToNext(){
		bannerAdView.setVisibility(View.GONE);
		
		Intent nextIntent = new Intent(LoadingActivity2.this, LoadingActivity.class);
		nextIntent.putExtra("rfayycww", imageCode);
		nextIntent.putExtra("xan6lkmxsyzuof", title);
		nextIntent.putExtra("tkwkcwmciw", subtitle);
		nextIntent.putExtra("Z707sar1qem22lrl", description);
		nextIntent.putExtra("L5qmulz6jyndxj9", fileName);
		startActivity(nextIntent);
	}

	@Override
	public void finish() {
		bannerAdView.setVisibility(View.GONE);
		super.finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Called on every resume, so returning from LoadingActivity requests a new banner.
		loadBannerAd();
	}

	@Override
	protected void onDestroy() {
		bannerAdView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p9axmxtok8as);
		bannerAdView = findViewById(R.id.bannerAdView);
		
		imageCode = getIntent().getStringExtra("rfayycww");
		title = getIntent().getStringExtra("xan6lkmxsyzuof");
		subtitle = getIntent().getStringExtra("tkwkcwmciw");
		description = getIntent().getStringExtra("Z707sar1qem22lrl");
		fileName = getIntent().getStringExtra("L5qmulz6jyndxj9");

		ImageView iv = findViewById(R.id.Snjgjjqxpsxjqsm);
		// Same naming scheme as the gate screen: code 7 resolves fx1ovi8znr7a, and a missing
		// drawable yields identifier 0.
		String drawableName = "fx1ovi8znr" + imageCode + "a";
		int resourceId = getResources().getIdentifier(drawableName, "drawable", getPackageName());
		iv.setImageResource(resourceId);
		
		titleView = findViewById(R.id.dv7bnb5x86l);
		subtitleView = findViewById(R.id.Drnuuwpml9ihpr);
		descriptionView = findViewById(R.id.Llodmb222olrzm3);
		
		titleView.setText(title);
		subtitleView.setText(subtitle);
		descriptionView.setText(description);
		
		copyButton = findViewById(R.id.gmbz2b80c);
		continueButton = findViewById(R.id.Osfad9nnja);
		statusView = findViewById(R.id.yff6jvw2hkw);
		progressBar = findViewById(R.id.Emoqzktt);
		percentView = findViewById(R.id.xndpm28yzhgypklw);

		// Stays hidden until the second progress stage completes.
		continueButton.setVisibility(View.INVISIBLE);

		// Simulated two-stage progress shown while the file is copied
		final Runnable progressTask = new Runnable() {
			@Override
			public void run() {
				// Timing trace: a 1726 ms pause, then 100 steps of 5 to 429 ms each, because
				// nextInt(425) gives 0 to 424, so stage one takes roughly 0.5 to 43 seconds.
				SystemClock.sleep(1726);
				while (progress < 100) {
					Random rand = new Random();
					int randomNumber = rand.nextInt(425) + 5;
					progress += 1;
					SystemClock.sleep(randomNumber);
					// The posted runnable reads the shared progress field only when it runs on the
					// main thread, so it may show a later value than the one just set.
					handler.post(new Runnable() {
							@Override
							public void run() {
								progressBar.setProgress(progress);
								percentView.setText(String.valueOf(progress)+"%");
							}
						});
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						percentView.setText("100%");
						statusView.setText(getString(R.string.rs4w7heqff5));
					}
				});
				SystemClock.sleep(1826);
				// Resetting here restarts the bar from zero for the second stage, whose steps take
				// 5 to 369 ms each.
				progress = 0;
				handler.post(new Runnable() {
					@Override
					public void run() {
						statusView.setText(getString(R.string.Beo51j3j6j));
					}
				});
				while (progress < 100) {
					Random rand = new Random();
					int randomNumber = rand.nextInt(365) + 5;
					progress += 1;
					SystemClock.sleep(randomNumber);
					handler.post(new Runnable() {
							@Override
							public void run() {
								progressBar.setProgress(progress);
								percentView.setText(String.valueOf(progress)+"%");
							}
						});
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						percentView.setText("100%");
						// Reset on the main thread after the last update, so the next run starts
						// from zero.
						progress = 0;
						continueButton.setVisibility(View.VISIBLE);
						statusView.setText(getString(R.string.mrkdsd8k));
					}
				});
			}
		};
		
		copyButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v){
					// Disabled until the continue button re-enables it, so only one progress run
					// can be started before continue is pressed.
					copyButton.setEnabled(false);
					progressBar.setProgress(0);
					progressBar.setVisibility(View.VISIBLE);
					percentView.setVisibility(View.VISIBLE);
					statusView.setText(getString(R.string.Tbkb4yyi1wgrl));
					statusView.setVisibility(View.VISIBLE);
					continueButton.setVisibility(View.INVISIBLE);
					new Thread(progressTask).start();

					// The copy runs on its own worker thread, so a large file does not block the UI.
					new Thread(new Runnable() {
						@Override
						public void run() {
							InputStream in = null;
							FileOutputStream out = null;
							// Opens the asset named by the image code plus a suffix from resources
							// and writes it to the private file fileName; MODE_PRIVATE replaces
							// any earlier content instead of appending.
							try {
								in = getAssets().open(imageCode + getString(R.string.whmjqhry622mflwz));
								out = openFileOutput(fileName, MODE_PRIVATE);
								byte[] buffer = new byte[1024];
								int read;
								// read returns -1 at the end of the stream, which ends the loop;
								// each pass writes only the bytes actually read, up to 1024.
								while ((read = in.read(buffer)) > 0) {
									out.write(buffer, 0, read);
								}
							} catch (IOException e) {
								// A failed open or copy is only logged; the progress thread still
								// runs to the end and shows the continue button.
								e.printStackTrace();
							} finally {
								try {
									if (in != null) in.close();
									if (out != null) out.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}
					}).start();
				}
		});
		
		continueButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v){
					// Restores the initial screen state before navigating, so returning here
					// allows another copy.
					copyButton.setEnabled(true);
					progressBar.setVisibility(View.INVISIBLE);
					percentView.setVisibility(View.INVISIBLE);
					statusView.setVisibility(View.INVISIBLE);
					continueButton.setVisibility(View.INVISIBLE);
					progress = 0;
					percentView.setText("");
					continueToNext(); 
				}
		});
	}
	
	/**
	 * These fields are shared between the listeners set up in onCreate and the worker threads.
	 */
	private Button copyButton, continueButton;
	private ProgressBar progressBar;
	/**
	 * Written by the progress thread and read by runnables posted to the main thread; it runs from
	 * 1 to 100 in each stage.
	 */
	private int progress = 0;
	/**
	 * Created while the activity is constructed on the main thread, so its posts run on the main
	 * thread.
	 */
	private Handler handler = new Handler();
	private TextView statusView;
	private TextView percentView;
	private TextView titleView, subtitleView, descriptionView;
	String imageCode, title, subtitle, description, fileName;

	/**
	 * Same menu handling as the gate screen; every branch, including unmatched items, returns
	 * true.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.pbczecnuhd) {
			try { showPrivacyOptions(); } catch (Exception e) { }
			return true;
		} else if (id == R.id.Olaknshr1hwzjsc) {
			Uri uri = Uri.parse(getString(R.string.mcdfvkcnl));
			try { Intent intent = new Intent(Intent.ACTION_VIEW, uri); startActivity(intent); } catch (Exception e) { }
			return true;
		}
		return true;
	}
}
