// Stand-in for Facebook Audience Network's interstitial: a shown ad is displayed, then dismissed.
package com.facebook.ads;

public class InterstitialAd extends FullScreenAd<InterstitialAdListener> {
    public InterstitialAd(android.content.Context context, String placementId) { super(placementId); }

    void showTo(InterstitialAdListener listener) {
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
        listener.onInterstitialDismissed(this);
    }
}
