// Stand-in for ML Kit: com.google.mlkit.common.sdkinternal.ExecutorSelector, which picks the executor of
// an ML Kit task, falling back to the shared thread pool that it gets lazily.
package com.google.mlkit.common.sdkinternal;

import com.google.firebase.inject.Provider;

public class ExecutorSelector {
    private final Provider<MlKitThreadPool> threadPool;

    public ExecutorSelector(Provider<MlKitThreadPool> threadPool) {
        this.threadPool = threadPool;
    }
}
