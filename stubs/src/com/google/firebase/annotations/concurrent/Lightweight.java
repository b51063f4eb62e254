// Stand-in for Firebase: com.google.firebase.annotations.concurrent.Lightweight, the qualifier of the executor for short, non-blocking work.
package com.google.firebase.annotations.concurrent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Lightweight {
}
