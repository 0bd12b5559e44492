package demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

import layaair.game.browser.GameEngine;

import org.json.JSONArray;

/** Launcher: starts the game engine with the splash over it, and runs the ads the game asks for. */
public class MainActivity extends Activity {
    private static final String TAG = "MainActivity";
    public static SplashDialog mSplashDialog;
    /** Set by the game when it wants the rewarded video shown; cleared once shown or stopped. */
    public static boolean needShowAd;
    private static RewardedVideoAd rewardedVideoAd;
    private static boolean rewardedCompleted;
    private static InterstitialAd interstitialAd;
    private static boolean showInterstitialOnLoad;
    private static AdView bannerView;

    public static Handler interAdShowHander = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == 3) {
            showInterstitial();
        }
        return true;
    });
    public static Handler bannerShowHandler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == 2) {
            showBannerView();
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
        interstitialAd = null;
        bannerView = null;
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.show();
        createRewardedAd();
    }

    /** Reloads the game: a new MainActivity takes the place of this one. */
    public static void refresh() {
        Activity activity = JSBridge.mMainActivity;
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    public static void createRewardedAd() {
        String placementId = JSBridge.mMainActivity.getString(R.string.rewarded_placement_id);
        rewardedVideoAd = new RewardedVideoAd(JSBridge.mMainActivity, placementId);
        rewardedVideoAd.setAdListener(new RewardedVideoAdListener() {
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "rewarded video: " + adError.getErrorMessage());
                if (needShowAd) {
                    needShowAd = false;
                    JSBridge.FbRewardVideoENDCallback(-1);
                }
            }

            public void onAdLoaded(Ad ad) {
                if (needShowAd) {
                    ShowAd();
                }
            }

            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
                JSBridge.recordADBack(new JSONArray().put(placementId));
            }

            public void onRewardedVideoCompleted() {
                rewardedCompleted = true;
                JSBridge.FbRewardVideoENDCallback(1);
            }

            public void onRewardedVideoClosed() {
                if (!rewardedCompleted) {
                    JSBridge.FbRewardVideoENDCallback(0);
                }
                rewardedCompleted = false;
                createRewardedAd();
            }
        });
        rewardedVideoAd.loadAd();
    }

    public static void ShowAd() {
        if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded()) {
            if (needShowAd) {
                needShowAd = false;
                rewardedVideoAd.show();
            }
        } else {
            createRewardedAd();
        }
    }

    private static void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            return;
        }
        showInterstitialOnLoad = true;
        loadInterstitial();
    }

    private static void loadInterstitial() {
        String placementId = JSBridge.mMainActivity.getString(R.string.interstitial_placement_id);
        interstitialAd = new InterstitialAd(JSBridge.mMainActivity, placementId);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "interstitial: " + adError.getErrorMessage());
            }

            public void onAdLoaded(Ad ad) {
                if (showInterstitialOnLoad) {
                    showInterstitialOnLoad = false;
                    interstitialAd.show();
                }
            }

            public void onAdClicked(Ad ad) {
                JSBridge.onInterstitialAdClick();
            }

            public void onLoggingImpression(Ad ad) {
                JSBridge.recordInterADBack(new JSONArray().put(placementId));
            }

            public void onInterstitialDisplayed(Ad ad) {
            }

            public void onInterstitialDismissed(Ad ad) {
                JSBridge.onInterstitialAdClose();
                loadInterstitial();
            }
        });
        interstitialAd.loadAd();
    }

    private static void showBannerView() {
        if (bannerView == null) {
            Activity activity = JSBridge.mMainActivity;
            String placementId = activity.getString(R.string.banner_placement_id);
            bannerView = new AdView(activity, placementId, AdSize.BANNER_HEIGHT_50);
            activity.addContentView(bannerView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            bannerView.setAdListener(new com.facebook.ads.AdListener() {
                public void onError(Ad ad, AdError adError) {
                    Log.e(TAG, "banner: " + adError.getErrorMessage());
                }

                public void onAdLoaded(Ad ad) {
                }

                public void onAdClicked(Ad ad) {
                    JSBridge.onBannerAdClick();
                }

                public void onLoggingImpression(Ad ad) {
                    JSBridge.recordBannerADBack(new JSONArray().put(placementId));
                }
            });
            bannerView.loadAd();
        }
        bannerView.setVisibility(View.VISIBLE);
    }
}
