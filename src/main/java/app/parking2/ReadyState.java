/*
 * Holds the single ready value, created once in the static block.
 */
package app.parking2;

public final class ReadyState extends ReadyBase {
    public static final ReadyState INSTANCE;

    static {
        ReadyState c = new ReadyState();
        INSTANCE = c;
    }
}
