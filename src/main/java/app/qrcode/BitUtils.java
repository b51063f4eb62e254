package app.qrcode;

/** Bit helpers of the QR encoder. */
public final class BitUtils {
    private BitUtils() {
    }

    /** Whether bit i (0 = least significant) of x is set. */
    public static boolean getBit(int x, int i) {
        return ((x >>> i) & 1) != 0;
    }
}
