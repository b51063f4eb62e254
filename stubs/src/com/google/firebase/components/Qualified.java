// Stand-in for Firebase components: com.google.firebase.components.Qualified, a component type
// together with the qualifier annotation that tells apart several bindings of that type.
package com.google.firebase.components;

import java.lang.annotation.Annotation;

public final class Qualified<T> {
    private final Class<? extends Annotation> qualifier;
    private final Class<T> qualifiedType;

    public Qualified(Class<? extends Annotation> qualifier, Class<T> qualifiedType) {
        this.qualifier = qualifier;
        this.qualifiedType = qualifiedType;
    }

    /** The marker qualifier of a type bound without one. */
    private @interface Unqualified {
    }

    /** The type bound without a qualifier. */
    public static <T> Qualified<T> unqualified(Class<T> qualifiedType) {
        return new Qualified<>(Unqualified.class, qualifiedType);
    }

    public static <T> Qualified<T> qualified(Class<? extends Annotation> qualifier, Class<T> qualifiedType) {
        return new Qualified<>(qualifier, qualifiedType);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Qualified)) {
            return false;
        }
        Qualified<?> other = (Qualified<?>) o;
        return qualifiedType.equals(other.qualifiedType) && qualifier.equals(other.qualifier);
    }

    @Override
    public int hashCode() {
        return qualifiedType.hashCode() * 31 + qualifier.hashCode();
    }

    @Override
    public String toString() {
        return "@" + qualifier.getName() + " " + qualifiedType.getName();
    }
}
