package app.qrcode;

/**
 * How the characters of a QR segment are coded: the four mode bits written before the segment,
 * and the width of its character count for versions 1-9, 10-26 and 27-40.
 */
public enum SegmentMode {
    NUMERIC(0x1, 10, 12, 14),
    ALPHANUMERIC(0x2, 9, 11, 13),
    BYTE(0x4, 8, 16, 16),
    KANJI(0x8, 8, 10, 12),
    ECI(0x7, 0, 0, 0);

    public final int modeBits;
    private final int[] numBitsCharCount;

    SegmentMode(int modeBits, int... numBitsCharCount) {
        this.modeBits = modeBits;
        this.numBitsCharCount = numBitsCharCount;
    }

    /** Width of the character count field of a segment in this mode, for a symbol of this version. */
    public int numCharCountBits(int version) {
        return numBitsCharCount[(version + 7) / 17];
    }
}
