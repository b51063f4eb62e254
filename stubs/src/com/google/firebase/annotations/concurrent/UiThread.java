// Stand-in for Firebase: com.google.firebase.annotations.concurrent.UiThread, the qualifier of the main-thread executor.
package com.google.firebase.annotations.concurrent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface UiThread {
}
