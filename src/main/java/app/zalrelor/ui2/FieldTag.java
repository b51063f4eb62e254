package app.zalrelor.ui2;

import java.lang.annotation.Annotation;

/**
 * An {@link Event} property with the given field number, built in code for a field descriptor.
 */
public final class FieldTag implements Event {
    private final int tag;

    public FieldTag(int tag) {
        this.tag = tag;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return Event.class;
    }

    // Equality and hash follow the Annotation contract, so it equals a real @Event(tag = n).
    @Override
    public boolean equals(Object other) {
        return other instanceof Event && ((Event) other).tag() == tag;
    }

    @Override
    public int hashCode() {
        return (127 * "tag".hashCode()) ^ tag;
    }

    @Override
    public String toString() {
        return "@app.zalrelor.ui2.Event(tag=" + tag + ")";
    }
}
