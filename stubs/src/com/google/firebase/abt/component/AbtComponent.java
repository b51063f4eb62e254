// Stand-in for Firebase A/B Testing: com.google.firebase.abt.component.AbtComponent, which hands out
// the A/B testing handle of each origin, made with the application context.
package com.google.firebase.abt.component;

import android.content.Context;

public class AbtComponent {
    private final Context appContext;

    public AbtComponent(Context appContext) {
        this.appContext = appContext;
    }
}
