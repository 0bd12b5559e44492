// Stand-in for Play In-App Review: no Play Store is here, so a flow is granted and its launch logged.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import com.google.android.gms.tasks.Task;

public class ReviewManagerFactory {
    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            public Task<ReviewInfo> requestReviewFlow() { Log.i("Review", "requested"); return new Task<>(new ReviewInfo()); }

            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) { Log.i("Review", "shown"); return new Task<>(null); }
        };
    }
}
