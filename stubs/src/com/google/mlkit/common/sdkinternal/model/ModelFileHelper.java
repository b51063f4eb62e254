// Stand-in for ML Kit: com.google.mlkit.common.sdkinternal.model.ModelFileHelper, which places
// downloaded model files under the app's no-backup directory.
package com.google.mlkit.common.sdkinternal.model;

import com.google.mlkit.common.sdkinternal.MlKitContext;

public class ModelFileHelper {
    private final MlKitContext context;

    public ModelFileHelper(MlKitContext context) {
        this.context = context;
    }
}
