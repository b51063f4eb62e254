// Stand-in for Google Play services location: the failure listener that passes a failed location
// update request on to the task of the current location call (an obfuscated lambda in the real
// library).
package com.google.android.gms.internal.location;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public class ForwardFailureListener implements OnFailureListener {
    private final TaskCompletionSource<?> completionSource;

    public ForwardFailureListener(TaskCompletionSource<?> completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    public void onFailure(Exception e) {
        completionSource.trySetException(e);
    }
}
