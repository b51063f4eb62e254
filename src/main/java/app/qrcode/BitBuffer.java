package app.qrcode;

import java.util.BitSet;

public final class BitBuffer implements Cloneable {
    public BitSet bits = new BitSet();
    /**
     * Tracks the logical length, because BitSet.length() ignores trailing zero bits.
     */
    public int bitCount = 0;

    /**
     * Appends the specified unsigned integer value to the current BitBuffer.
     * @param val The unsigned value to append, which must fit within the specified number of bits
     * @param len The number of low bits in val to append, in the range 0 to 31
     * @exception IllegalArgumentException if the value or number of bits is out of range
     * @exception IllegalStateException if appending the data would make bitCount exceed Integer.MAX_VALUE
     */
    public final void appendBits(int val, int len) {
        // Rejects any value with bits at or above len, so a len of 0 accepts only 0.
        if (len < 0 || len > 31 || val >>> len != 0)
            throw new IllegalArgumentException("Value out of range");
        // Written as a subtraction so that the check itself cannot overflow.
        if (Integer.MAX_VALUE - bitCount < len)
            throw new IllegalStateException("Maximum length reached");
        // Bits go most significant first, so appendBits(5, 3) appends 1, 0, 1.
        for (int i = len - 1; i >= 0; i--, bitCount++)  // Append bit by bit
            bits.set(bitCount, BitUtils.getBit(val, i));
    }

    /**
     * Returns a deep copy of this object
     */
    @Override
    public final BitBuffer clone() {
        try {
            BitBuffer result = (BitBuffer)super.clone();
            result.bits = (BitSet)result.bits.clone();
            return result;
        
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
