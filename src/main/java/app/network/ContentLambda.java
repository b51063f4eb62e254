/*
 * Compose content lambda whose behaviour depends on kind. Kind 0 draws the fragment's own content.
 * Any other kind builds a remembered kind-0 lambda for the same fragment and passes it to
 * ComposeHelper.renderFrame. Both branches return Unit.
 */
package app.network;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.zalrelor.ui2.ComposeHelper;
import androidx.compose.runtime.Composer;

public final class ContentLambda implements Function2 {

    public final int kind;

    public final ComposeFragment fragment;

    public ContentLambda(ComposeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // Only 0 is checked; every other kind value takes the default branch.
        switch (kind) {
            case 0: {
                Composer $composer = (Composer) o1;
                // The composer skips the whole group when the second argument, masked with 11,
                // equals 2 and the composer reports that it is skipping; otherwise the content is
                // composed.
                if ((((Number) o2).intValue() & 11) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    this.fragment.renderContent($composer, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer $composer2 = (Composer) o1;
                if ((((Number) o2).intValue() & 11) == 2 && $composer2.getSkipping()) {
                    $composer2.skipToGroupEnd();
                } else {
                    // A new ContentLambda with kind 0 is wrapped through rememberComposableLambda,
                    // so renderFrame ends up drawing the fragment's renderContent inside it.
                    ComposeHelper.renderFrame((Function2) ComposableLambdaKt.rememberComposableLambda(1735007040, true, new ContentLambda(this.fragment, 0), $composer2, 54), $composer2, 6);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
