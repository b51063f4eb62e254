// Stand-in for Firebase: com.google.firebase.annotations.concurrent.Background, the qualifier of the executor for background work.
package com.google.firebase.annotations.concurrent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Background {
}
