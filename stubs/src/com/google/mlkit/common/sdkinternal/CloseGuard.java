// Stand-in for ML Kit: com.google.mlkit.common.sdkinternal.CloseGuard, which watches that ML Kit
// objects are closed; its Factory is the component built from the shared Cleaner.
package com.google.mlkit.common.sdkinternal;

public class CloseGuard {

    public static class Factory {
        private final Cleaner cleaner;

        public Factory(Cleaner cleaner) {
            this.cleaner = cleaner;
        }
    }
}
