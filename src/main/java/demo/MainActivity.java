/*
 * Starts the game engine as the content view, shows the splash dialog over it and preloads a
 * rewarded video, then serves the game's ad requests. Rewarded, interstitial and banner ads live
 * in static fields. These fields are shared by the three main-looper handlers, the static show
 * methods and one AdEvents listener, which drives reloading and reports results back through
 * JSBridge. Every ad is built against JSBridge.mMainActivity, so onCreate sets it before anything
 * else runs.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.*;

import layaair.game.browser.GameEngine;

import org.json.JSONArray;

/** Launcher: starts the game engine with the splash over it, and runs the ads the game asks for. */
public class MainActivity extends Activity {
    public static SplashDialog mSplashDialog;
    public static boolean needShowAd;
    private static RewardedVideoAd rewardedVideoAd;
    private static boolean rewardedCompleted;
    private static InterstitialAd interstitialAd;
    private static boolean showInterstitialOnLoad;
    private static AdView bannerView;
    private static final AdEvents adEvents = new AdEvents();

    /**
     * Only what == 3 is acted on. A loaded interstitial is shown at once; otherwise a fresh one is
     * loaded and showInterstitialOnLoad makes onAdLoaded show it.
     */
    public static Handler interAdShowHander = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == 3 && interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else if (message.what == 3) {
            showInterstitialOnLoad = true;
            loadInterstitial();
        }
        return true;
    });
    public static Handler bannerShowHandler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == 2) {
            // The banner is created once per activity and added at the bottom over the game; later
            // requests only make it visible again.
            if (bannerView == null) {
                Activity activity = JSBridge.mMainActivity;
                bannerView = new AdView(activity, activity.getString(R.string.banner_placement_id), AdSize.BANNER_HEIGHT_50);
                activity.addContentView(bannerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
                bannerView.setAdListener(adEvents);
                bannerView.loadAd();
            }
            bannerView.setVisibility(View.VISIBLE);
        }
        return true;
    });
    public static Handler bannerCloseHandler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == 1 && bannerView != null) {
            bannerView.setVisibility(View.GONE);
        }
        return true;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSBridge.mMainActivity = this;
        setContentView(GameEngine.start(this, getString(R.string.game_url)));
        // Static fields outlive the activity, so clearing them after a refresh keeps ads tied to
        // the finished activity from being reused.
        interstitialAd = null;
        bannerView = null;
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.show();
        createRewardedAd();
    }

    public static void refresh() {
        Activity activity = JSBridge.mMainActivity;
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    public static void createRewardedAd() {
        rewardedVideoAd = new RewardedVideoAd(JSBridge.mMainActivity, JSBridge.mMainActivity.getString(R.string.rewarded_placement_id));
        rewardedVideoAd.setAdListener(adEvents);
        rewardedVideoAd.loadAd();
    }

    /**
     * If the video is not ready, a new one is loaded, and onAdLoaded calls back here while
     * needShowAd is still set. needShowAd is cleared before show so that a second load event
     * cannot show the video twice.
     */
    public static void ShowAd() {
        if (!rewardedVideoAd.isAdLoaded()) {
            createRewardedAd();
        } else if (needShowAd) {
            needShowAd = false;
            rewardedVideoAd.show();
        }
    }

    private static void loadInterstitial() {
        interstitialAd = new InterstitialAd(JSBridge.mMainActivity, JSBridge.mMainActivity.getString(R.string.interstitial_placement_id));
        interstitialAd.setAdListener(adEvents);
        interstitialAd.loadAd();
    }

    private static class AdEvents implements RewardedVideoAdListener, InterstitialAdListener {
        public void onError(Ad ad, AdError adError) {
            Log.e("MainActivity", ad.getPlacementId() + ": " + adError.getErrorMessage());
            // A failed rewarded load with a pending show request reports -1 and drops the request;
            // other failures are only logged.
            if (ad instanceof RewardedVideoAd && needShowAd) {
                needShowAd = false;
                JSBridge.FbRewardVideoENDCallback(-1);
            }
        }

        public void onAdLoaded(Ad ad) {
            if (ad instanceof RewardedVideoAd && needShowAd) {
                ShowAd();
            } else if (ad instanceof InterstitialAd && showInterstitialOnLoad) {
                showInterstitialOnLoad = false;
                interstitialAd.show();
            }
        }

        public void onAdClicked(Ad ad) {
            if (ad instanceof InterstitialAd) {
                JSBridge.onInterstitialAdClick();
            } else if (ad instanceof AdView) {
                JSBridge.onBannerAdClick();
            }
        }

        public void onLoggingImpression(Ad ad) {
            // Each impression is reported with a one-element array holding the placement id; any
            // ad that is neither rewarded nor interstitial counts as the banner.
            JSONArray placement = new JSONArray().put(ad.getPlacementId());
            if (ad instanceof RewardedVideoAd) {
                JSBridge.recordADBack(placement);
            } else if (ad instanceof InterstitialAd) {
                JSBridge.recordInterADBack(placement);
            } else {
                JSBridge.recordBannerADBack(placement);
            }
        }

        public void onRewardedVideoCompleted() {
            rewardedCompleted = true;
            JSBridge.FbRewardVideoENDCallback(1);
        }

        /**
         * Closing without a prior completion reports 0. The flag is then reset and a new video
         * preloaded, so a completed video yields 1 and never also 0.
         */
        public void onRewardedVideoClosed() {
            if (!rewardedCompleted) {
                JSBridge.FbRewardVideoENDCallback(0);
            }
            rewardedCompleted = false;
            createRewardedAd();
        }

        public void onInterstitialDisplayed(Ad ad) {
        }

        public void onInterstitialDismissed(Ad ad) {
            JSBridge.onInterstitialAdClose();
            // A new interstitial is loaded right away so that the next request can show it without
            // waiting.
            loadInterstitial();
        }
    }
}
