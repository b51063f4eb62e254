// Stand-in for Firebase Cloud Messaging's fallback when its messaging service may not be started
// (Android O and later, start result 402): the SDK then binds to the service and hands it the
// intent. Here the intent goes to the app's own messaging service with startService, and the task
// completes once it has been handed over.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class MessagingServiceBinder {

    private MessagingServiceBinder() {
    }

    public static Task<Void> bindToMessagingService(Context context, Intent intent, boolean foreground) {
        Intent service = new Intent(intent).setPackage(context.getPackageName());
        try {
            context.startService(service);
            return Tasks.forResult(null);
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }
}
