package app.transform;

/**
 * A sink of encoded ints that is flushed when the output is complete (WrappedTarget forwards both
 * to an Emitter).
 */
public interface Transformer {
    void emit(int value);

    void flush();
}
