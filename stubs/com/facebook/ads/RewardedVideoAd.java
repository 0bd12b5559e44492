// Stand-in for the Facebook Audience Network.
package com.facebook.ads;

public class RewardedVideoAd extends FullScreenAd<RewardedVideoAdListener> {
    public RewardedVideoAd(android.content.Context context, String placementId) { super(placementId); }

    /**
     * Always completes here; no video plays.
     */
    void showTo(RewardedVideoAdListener listener) {
        listener.onLoggingImpression(this);
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoClosed();
    }
}
