// Stand-in for Play In-App Review: com.google.android.play.core.review.ReviewManagerFactory. There is
// no Play Store here: the manager behaves as the store does when it decides not to show the review
// card (the flow completes at once and nothing is shown). It counts the flows launched, for tests.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.concurrent.atomic.AtomicInteger;

public final class ReviewManagerFactory {

    private static final AtomicInteger launched = new AtomicInteger();

    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        if (context == null) {
            throw new NullPointerException("context must not be null");
        }
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                return Tasks.forResult(new ReviewInfo() {
                });
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                if (reviewInfo == null) {
                    throw new NullPointerException("reviewInfo must not be null");
                }
                launched.incrementAndGet();
                return Tasks.forResult(null);
            }
        };
    }

    /** How many review flows were launched in this process. */
    public static int launchedFlows() {
        return launched.get();
    }
}
