/*
 * Shifts value into the high 32 bits and leaves the low bits zero; for example, packToLong(1) is
 * 4294967296.
 */
package app.zalrelor.ui2;

public abstract class LongPacking {

    public static final long packToLong(int value) {
        long packedHigh = (long) value << 32;
        long packedLow = 0 & 0xFFFFFFFFL;
        return packedHigh | packedLow;
    }
}
