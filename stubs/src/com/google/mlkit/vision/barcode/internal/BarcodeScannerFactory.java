// Stand-in for ML Kit barcode scanning: the internal factory component that its registrar builds
// barcode scanners with, from the model files helper, the executor selector and the ML Kit context.
package com.google.mlkit.vision.barcode.internal;

import com.google.mlkit.common.sdkinternal.ExecutorSelector;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.common.sdkinternal.model.ModelFileHelper;

public class BarcodeScannerFactory {
    private final ModelFileHelper modelFileHelper;
    private final ExecutorSelector executorSelector;
    private final MlKitContext context;

    public BarcodeScannerFactory(ModelFileHelper modelFileHelper, ExecutorSelector executorSelector, MlKitContext context) {
        this.modelFileHelper = modelFileHelper;
        this.executorSelector = executorSelector;
        this.context = context;
    }
}
