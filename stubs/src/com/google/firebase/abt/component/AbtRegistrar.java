// Stand-in for Firebase A/B Testing: the component registrar's factory of AbtComponent, built with the
// container's application context.
package com.google.firebase.abt.component;

import android.content.Context;
import com.google.firebase.components.ComponentContainer;

public class AbtRegistrar {

    public static AbtComponent createAbtComponent(ComponentContainer container) {
        return new AbtComponent(container.get(Context.class));
    }
}
