// Stand-in for ML Kit: com.google.mlkit.common.sdkinternal.MlKitThreadPool, the shared pool that ML Kit
// tasks run on.
package com.google.mlkit.common.sdkinternal;

public class MlKitThreadPool {
}
