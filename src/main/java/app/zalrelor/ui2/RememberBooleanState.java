/*
 * Remembers a Boolean state that starts false and runs an InteractionCollector as a LaunchedEffect
 * keyed on source, then returns the state; the two rememberedValue reads must stay in this order.
 */
package app.zalrelor.ui2;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import standin.compose.InteractionCollector;
import androidx.compose.foundation.interaction.InteractionSource;
import kotlin.jvm.functions.Function2;

public abstract class RememberBooleanState {

    public static final MutableState rememberBooleanState(InteractionSource source, Composer composer, int flags) {
        Object remembered = composer.rememberedValue();
        Object empty = Composer.Companion.getEmpty();

        if (remembered == empty) {
            remembered = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(remembered);
        }

        MutableState mutableState = (MutableState) remembered;
        // a new collector is needed when the source changed
        int changed = (((flags & 14) ^ 6) > 4 && composer.changed(source)) || (flags & 6) == 4 ? 1 : 0;
        Object collector = composer.rememberedValue();

        if (changed != 0 || collector == empty) {
            collector = new InteractionCollector(source, mutableState, null);
            composer.updateRememberedValue(collector);
        }

        // The collector is passed as the effect's block, and the effect restarts when source
        // changes.
        EffectsKt.LaunchedEffect(source, (Function2) collector, composer, flags & 14);
        return mutableState;
    }
}
