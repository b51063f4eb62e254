// Stand-in for ML Kit: com.google.mlkit.common.sdkinternal.MlKitContext, the application context that
// ML Kit components are built with.
package com.google.mlkit.common.sdkinternal;

import android.content.Context;

public class MlKitContext {
    private final Context context;

    public MlKitContext(Context context) {
        this.context = context;
    }
}
