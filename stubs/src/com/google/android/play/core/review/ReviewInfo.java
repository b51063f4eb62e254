// Stand-in for Play In-App Review: com.google.android.play.core.review.ReviewInfo, the ticket that
// requestReviewFlow hands out for one launchReviewFlow.
package com.google.android.play.core.review;

public abstract class ReviewInfo {

    ReviewInfo() {
    }
}
