@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.fendabex

import com.google.android.gms.tasks.OnFailureListener

import okhttp3.Headers

import okio.BufferedSource

import c5.a_2

import d0.W_2

import app.components2.ComponentHolder

import java.util.concurrent.atomic.AtomicLong

/**
 * The constructor picks a mode through kind. Only kind 1 acts as a bit set: buckets of 64 bits
 * chain through next, bit i of the set being bit i-64 of next.
 */
class LongBitSet : OnFailureListener {
    val kind: Int

    var bits: Long = 0

    var next: Any? = null;

    constructor(next: Any?, kind: Int, bits: Long) {
        this.kind = kind
        this.next = next
        this.bits = bits
    }

    constructor(holder: a_2) {
        kind = 5
        checkNotNull(holder)
        next = holder
    }

    constructor(source: BufferedSource) {
        kind = 0
        next = source
        bits = 262144 // header bytes that may still be read
    }

    constructor() {
        kind = 1
        bits = 0;
        next = null
    }

    constructor(holder: W_2) {
        kind = 2
        next = holder
        bits = 0;
    }

    /**
     * next must hold a ComponentHolder whose secondary is an AtomicLong, or this cast throws.
     */
    override fun onFailure(e: Exception) {
        ((next as ComponentHolder).secondary as AtomicLong).set(bits)
    }

    fun ensureNext() {
        if (next == null) {
            next = LongBitSet();
        }
    }

    fun clearBit(i: Int) {
        if (i >= 64) {
            (next as LongBitSet?)?.clearBit(i - 64);
        } else {
            bits = bits and (1L shl i).inv()
        }
    }


    /**
     * Counts set bits at indices below i, e.g. bits 0b1011 with i 2 gives 2. The i >= 64 branches
     * are needed because Long shifts use only the low six bits, so 1L shl 64 is 1.
     */
    fun countBitsBelow(i: Int): Int {
        if (next == null) {
            return if (i >= 64) java.lang.Long.bitCount(bits) else java.lang.Long.bitCount(bits and ((1L shl i) - 1))
        } else {
            if (i < 64) {
                return java.lang.Long.bitCount(bits and ((1L shl i) - 1))
            } else {
                return (next as LongBitSet?)?.countBitsBelow(i - 64)!! + java.lang.Long.bitCount(bits)
            }
        }
    }


    /**
     * Reading past the last bucket appends empty buckets, so reads can grow the chain.
     */
    fun getBit(i: Int): Boolean {

        if (i >= 64) {
            ensureNext()
            return (next as LongBitSet).getBit(i - 64)
        } else {
            return (bits and (1L shl i)) != 0L;
        }
    }

    fun insertBit(bitIndex: Int, newBit: Boolean) {
        if (bitIndex >= 64) {
            ensureNext();
            (next as LongBitSet?)!!.insertBit(bitIndex - 64, newBit)
        } else {
            // The most significant bit is shifted out and carried into the next bucket
            var carryBit = (bits and Long.MIN_VALUE) != 0L

            // Shift the bits at and above the index one place to the left
            val rightValuesMask: Long = (1L shl bitIndex) - 1
            // Example with bits 0b101 and index 1: the high part 0b100 shifted gives 0b1000, or
            // the low 0b1 gives 0b1001.
            this.bits = ((bits and rightValuesMask.inv()) shl 1) or (bits and rightValuesMask)


            if (newBit) {
                setBit(bitIndex);
            } else {
                clearBit(bitIndex);
            }


            // A carry is passed on even when false whenever a later bucket exists, so that
            // bucket's bits also move up by one.
            if (carryBit || next != null) {
                ensureNext()
                (next as LongBitSet?)!!.insertBit(0, carryBit)
            }


        }
    }

    fun readHeaders(): Headers {
        val headersBuilder: Headers.Builder = Headers.Builder();

        // next must be a BufferedSource, so this works only on instances from that constructor.
        while (true) {
            val line: String = ((next as BufferedSource).readUtf8LineStrict(bits));
            // The limit set in the BufferedSource constructor shrinks by each line's length.
            bits -=  line.length;
            if (line.length != 0) {
                // The search starts at 1, so a colon in first position is not taken as the
                // separator.
                val index: Int = line.indexOf(':', 1);
                if (index == -1) {
                    if (line[0] == ':') {
                        // Leading colon? Add the rest under an empty name.
                        headersBuilder.addLenient("", line.substring(1));

                    } else {
                        // No colon? Add the whole line under an empty name.
                        headersBuilder.addLenient("", line);
                    }
                } else {
                    // Add the header and value.
                    headersBuilder.addLenient(line.substring(0, index), line.substring(index + 1));

                }
            } else {
                // Empty line? We're finished.
                return headersBuilder.build();
            }
        }
    }


    /**
     * Returns the old value of the bit. Every higher bit moves down one place, and the chain never
     * shrinks.
     */
    fun removeBit(bitIndex: Int): Boolean {
        if (bitIndex >= 64) {
            ensureNext();
            return (next as LongBitSet?)!!.removeBit(bitIndex - 64)
        }

        val mask = 1L shl bitIndex;
        val result = (bits and mask) != 0L;
        bits = bits and mask.inv();

        // Shift the bits above the index one place to the right
        val rightValuesMask: Long = mask - 1
        // The bit at the index was cleared, so the rotation brings 0 into bit 63. Example: 0b1011
        // removing bit 1 gives 0b101.
        bits = (bits and rightValuesMask) or (bits and rightValuesMask.inv() and this.bits).rotateRight(1)


        if (next != null) {
            // Bit 0 of the next bucket fills bit 63, then the rest of the chain shifts down.
            if ((next as LongBitSet?)!!.getBit(0)) setBit(63);
            (next as LongBitSet?)!!.removeBit(0)
        }
        return result;
    }


    fun clearAll() {
        this.bits = 0;

        if (next != null) {
            (next as LongBitSet?)?.clearAll();
        }
    }

    fun setBit(i: Int) {
        if (i >= 64) {
            ensureNext();
            (next as LongBitSet?)?.setBit(i - 64);
        } else {
            bits = bits or (1L shl i)
        }
    }


    override fun toString(): String {
        if (kind != 1) return super.toString()
        if (next == null) return java.lang.Long.toBinaryString(bits);

        // Later buckets print first, separated by xx. toBinaryString drops leading zeros, so
        // bucket widths vary.
        return String.format("%sxx%s", next.toString(), java.lang.Long.toBinaryString(bits))
    }

}
