// Stand-in for the Facebook Audience Network.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View implements Ad {
    private final String placementId;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setBackgroundColor(Color.DKGRAY);
        setMinimumHeight((int) (50 * context.getResources().getDisplayMetrics().density));
    }

    public String getPlacementId() { return placementId; }

    public void setAdListener(AdListener listener) { this.listener = listener; }

    /**
     * Every load fills here, with onAdLoaded then onLoggingImpression, and no ad is fetched; the
     * network can answer onError instead.
     */
    public void loadAd() {
        android.util.Log.i("FacebookAds", "load " + placementId);
        FullScreenAd.post(() -> { listener.onAdLoaded(this); listener.onLoggingImpression(this); });
    }

    @Override
    public boolean performClick() {
        super.performClick();
        listener.onAdClicked(this);
        return true;
    }
}
