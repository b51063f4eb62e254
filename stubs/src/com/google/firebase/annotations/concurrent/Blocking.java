// Stand-in for Firebase: com.google.firebase.annotations.concurrent.Blocking, the qualifier of the executor for blocking work (I/O).
package com.google.firebase.annotations.concurrent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Blocking {
}
