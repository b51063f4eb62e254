/*
 * Immutable QR segment record holding its mode, a character count and its own copy of the data
 * bits, plus two regex patterns for the numeric and alphanumeric character sets.
 */
package app.qrcode;

import java.util.regex.Pattern;

public final class QrSegment {
    public static final Pattern NUMERIC_PATTERN;
    public static final Pattern ALPHANUMERIC_PATTERN;
    public final SegmentMode version;
    public final int numChars;
    public final BitBuffer bits;

    public QrSegment(SegmentMode version, int value, BitBuffer bits) {
        this.version = version;
        // A negative count is rejected before the bits are cloned.
        if (value < 0)
            throw new IllegalArgumentException("Invalid value");
        numChars = value;
        // The clone copies the BitSet, so later appends to the caller's buffer do not change this
        // segment.
        this.bits = bits.clone();
    }

    static {
        NUMERIC_PATTERN = Pattern.compile("[0-9]*");
        ALPHANUMERIC_PATTERN = Pattern.compile("[A-Z0-9 $%*+./:-]*");
    }
}
