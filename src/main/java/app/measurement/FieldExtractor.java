/*
 * Shared Function that casts its argument to zzmy and returns its Y field; any other type throws
 * ClassCastException.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzmy;

import java.util.function.Function;

public final class FieldExtractor implements Function {
    public static final FieldExtractor INSTANCE = new FieldExtractor();

    @Override
    public final Object apply(Object input) {
        return ((zzmy) input).Y;
    }
}
