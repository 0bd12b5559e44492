// Stand-in for the Adjust attribution SDK: no Adjust server is reached, so each event is logged.
package com.adjust.sdk;

public class Adjust {
    public static void trackEvent(AdjustEvent e) {
        android.util.Log.i("Adjust", e.token + " revenue " + e.revenue + " " + e.currency + " order " + e.orderId);
    }
}
