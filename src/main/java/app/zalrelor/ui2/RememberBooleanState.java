package app.zalrelor.ui2;

import composition.ComposeUpdater;
import composition.Composer;
import composition.ComposerCompanion;
import composition.Effects;
import composition.Empty;
import composition.MutableState;
import interaction.InteractionCollector;
import interaction.InteractionSource;
import kotlin.jvm.functions.Function2;

public abstract class RememberBooleanState {

    public static final MutableState rememberBooleanState(InteractionSource source, Composer composer, int flags) {
        // The two rememberedValue reads are positional: first the state, then the collector.
        // Reordering them swaps the slots.
        Object remembered = composer.rememberedValue();
        Empty empty = ComposerCompanion.EMPTY;

        if (remembered == empty) {
            remembered = ComposeUpdater.mutableStateOf(Boolean.FALSE, Empty.policy);
            composer.updateRememberedValue(remembered);
        }

        MutableState mutableState = (MutableState) remembered;
        // a new collector is needed when the source changed
        int changed = (((flags & 14) ^ 6) > 4 && composer.changed(source)) || (flags & 6) == 4 ? 1 : 0;
        Object collector = composer.rememberedValue();

        // A collector is rebuilt when flagged as changed or on first composition.
        if (changed != 0 || collector == empty) {
            collector = new InteractionCollector(source, mutableState, null);
            composer.updateRememberedValue(collector);
        }

        // Launched on every call, keyed by source.
        Effects.launch(source, (Function2) collector, composer);
        return mutableState;
    }
}
