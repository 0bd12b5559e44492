// Stand-in for the Facebook Audience Network.
package com.facebook.ads;

public class InterstitialAd extends FullScreenAd<InterstitialAdListener> {
    public InterstitialAd(android.content.Context context, String placementId) { super(placementId); }

    /**
     * Displayed and dismissed at once, with nothing on screen.
     */
    void showTo(InterstitialAdListener listener) {
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
        listener.onInterstitialDismissed(this);
    }
}
