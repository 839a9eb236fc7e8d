package com.evlanor.game.swapnumber;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Activity that hosts the libGDX game view with a banner ad at the bottom. It also answers the
 * game's requests through IActivityRequestHandler: ads, analytics events and the first-launch
 * flag.
 */
public class AndroidLauncher extends AndroidApplication
        implements IActivityRequestHandler {

    private static final String TRACKER_ID = "UA-00000000-0";

    private static final int MSG_SHOW_AD = 1;
    private static final int MSG_HIDE_AD = 2;

    /**
     * Set true when the first ad request is issued, not when the ad arrives. After that, show
     * requests only unhide the view.
     */
    private boolean mIsAdLoaded = false;
    private Handler mUiHandler;
    private AdView mAdView;
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hide title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Set as full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        // Define layout.
        RelativeLayout layout = new RelativeLayout(this);
        // The game view is added before the ad view, so the banner is drawn over the game.
        layout.addView(createGameView());

        // Create ad view.
        mAdView = createAdView();
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The banner is anchored bottom-centre and sized to its content over the full-size game
        // view.
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout.addView(mAdView, adParams);

        // Set to current content view.
        setContentView(layout);

        // Initialize Google mobile ads.
        MobileAds.initialize(this, getString(R.string.admob_app_id));

        // Initialize handler.
        initHandler();

        // Init tracker.
        initTracker();
    }

    /**
     * Init tracker.
     */
    private void initTracker() {
        // Get the Analytics instance.
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);

        // Get a tracker.
        mTracker = analytics.newTracker(TRACKER_ID);
        mTracker.enableAdvertisingIdCollection(true);
        mTracker.enableAutoActivityTracking(true);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only an ad that was requested and is on screen is resumed. A hidden ad stays paused
        // until it is shown again.
        if (mIsAdLoaded && mAdView.getVisibility() == View.VISIBLE) {
            mAdView.resume();
        }
    }

    @Override
    protected void onPause() {
        if (mIsAdLoaded) {
            mAdView.pause();
        }

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Pending show and hide requests are dropped, and the banner is released with the
        // activity.
        mUiHandler.removeCallbacksAndMessages(null);
        mAdView.destroy();

        super.onDestroy();
    }

    /**
     * Initialize handler.
     */
    private void initHandler() {
        // Bound to the main looper, so ad view changes run on the UI thread whatever thread calls
        // onShowAd.
        mUiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_SHOW_AD:
                        doShowAd();
                        break;

                    case MSG_HIDE_AD:
                        doHideAd();
                        break;

                    default:
                        super.handleMessage(msg);
                }
            }
        };
    }

    /**
     * Create game view.
     *
     * @return Game view.
     */
    private View createGameView() {
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = false;
        config.useCompass = false;

        // The game gets this activity as its request handler.
        return initializeForView(new SwapNumberGame(this), config);
    }

    /**
     * Create Ad view.
     */
    private AdView createAdView() {
        AdView view = new AdView(this);
        view.setAdSize(AdSize.SMART_BANNER);
        view.setAdUnitId(getString(R.string.banner_ad_unit_id));

        // Setup ad listener.
        view.setAdListener(new AdListener() {
                               @Override
                               public void onAdLoaded() {
                                   super.onAdLoaded();
                                   // Uses the field, not the local view. onCreate assigns the
                                   // field before any load runs, because loadAd is only called
                                   // from doShowAd. Only a view still GONE, waiting for its
                                   // first ad, is shown; one the game has hidden stays hidden.
                                   if (mAdView.getVisibility() == View.GONE) {
                                       mAdView.setVisibility(View.VISIBLE);
                                   }
                               }
                           }
        );

        return view;
    }

    /**
     * Check whether network connection is available.
     *
     * @return true if available, false otherwise.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline.
        if (connectivityManager == null) {
            return false;
        }

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * The first call starts the load with the view GONE, and the ad listener shows it once the ad
     * arrives. Later calls make the view visible again and resume it.
     */
    private void doShowAd() {
        if (!mIsAdLoaded) {
            mIsAdLoaded = true;

            // Create ad request.
            AdRequest adRequest = new AdRequest.Builder().build();

            // Hide ad view first.
            mAdView.setVisibility(View.GONE);

            // Begin load ad.
            mAdView.loadAd(adRequest);

        } else {
            mAdView.setVisibility(View.VISIBLE);
            // An ad paused while hidden was not resumed by onResume.
            mAdView.resume();
        }
    }

    /**
     * INVISIBLE keeps the view's layout slot. Because it is not VISIBLE, onResume will not resume
     * it, and a later ad load does not show it.
     */
    private void doHideAd() {
        // Just hide ad view.
        mAdView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onShowAd(boolean visibility) {
        // A show request returns if no network connection is available; a hide always runs.
        if (visibility && !isNetworkAvailable()) {
            // When offline a show is not queued and cancels nothing, so messages already pending
            // still run.
            return;
        }

        // Clearing both kinds leaves only the latest request pending, so a hide cancels a show
        // still waiting out its delay.
        mUiHandler.removeMessages(MSG_HIDE_AD);
        mUiHandler.removeMessages(MSG_SHOW_AD);

        if (visibility) {
            // A show waits 2000 ms; a hide happens at once.
            mUiHandler.sendEmptyMessageDelayed(MSG_SHOW_AD, 2000);
        } else {
            mUiHandler.sendEmptyMessage(MSG_HIDE_AD);
        }
    }

    @Override
    public void onSendGaEvent(String category, String action, String label, long value) {
        // Events sent before initTracker runs are dropped.
        if (mTracker == null) {
            return;
        }

        // Build and send an event.
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setValue(value)
                .build());
    }

    @Override
    public boolean isFirstLaunched() {
        return Settings.isFirstLaunch(this);
    }

    @Override
    public void setFirstLaunchedDisabled() {
        Settings.setFirstLaunchDisabled(this);
    }
}
