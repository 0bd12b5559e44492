// Stand-in for the Facebook Audience Network: what its full-screen ads share. Every load fills.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

abstract class FullScreenAd<L extends AdListener> implements Ad {
    private final String placementId;
    private L listener;
    private boolean loaded;

    FullScreenAd(String placementId) { this.placementId = placementId; }

    public String getPlacementId() { return placementId; }

    public void setAdListener(L listener) { this.listener = listener; }

    /**
     * Every load fills here; the network can answer onError instead.
     */
    public void loadAd() {
        Log.i("FacebookAds", "load " + placementId);
        post(() -> { loaded = true; listener.onAdLoaded(this); });
    }

    public boolean isAdLoaded() { return loaded; }

    /**
     * Returns true and runs the callbacks even when no ad is loaded, where the library returns
     * false.
     */
    public boolean show() {
        Log.i("FacebookAds", "show " + placementId);
        loaded = false;
        post(() -> showTo(listener));
        return true;
    }

    abstract void showTo(L listener);

    static void post(Runnable runnable) { new Handler(Looper.getMainLooper()).post(runnable); }
}
