/*
 * Supplies typed flag values on demand. Each shared instance carries a fixed index, and value()
 * switches on it to call a() on one static field and return the result. Every branch first touches
 * ErrorState.flags and calls get() on a static Y field, and only then reads the value. The suffix
 * in each instance name is the index it passes in. Nothing changes after construction, so the
 * instances can be shared across callers.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.V3_2;
import com.google.android.gms.internal.measurement.X3_2;
import com.google.android.gms.internal.measurement.Y2_2;
import com.google.android.gms.internal.measurement.Z2_2;
import com.google.android.gms.internal.measurement.a3_2;
import com.google.android.gms.internal.measurement.b3_2;
import com.google.android.gms.internal.measurement.w3_2;
import com.google.android.gms.internal.measurement.y3_2;

import java.util.List;

public final class FlagSupplier implements OptOutSuspend {
    public static final FlagSupplier LONG_FLAG_0 = new FlagSupplier(0);
    public static final FlagSupplier LONG_FLAG_1 = new FlagSupplier(1);
    public static final FlagSupplier LONG_FLAG_2 = new FlagSupplier(2);
    public static final FlagSupplier INT_FLAG_3 = new FlagSupplier(3);
    public static final FlagSupplier BOOLEAN_FLAG_4 = new FlagSupplier(4);
    public static final FlagSupplier LONG_FLAG_5 = new FlagSupplier(5);
    public static final FlagSupplier LONG_FLAG_6 = new FlagSupplier(6);
    public static final FlagSupplier INT_FLAG_7 = new FlagSupplier(7);
    public static final FlagSupplier INT_FLAG_8 = new FlagSupplier(8);
    public static final FlagSupplier BOOLEAN_FLAG_9 = new FlagSupplier(9);
    public static final FlagSupplier LONG_FLAG_10 = new FlagSupplier(10);
    public static final FlagSupplier LONG_FLAG_11 = new FlagSupplier(11);
    public static final FlagSupplier STRING_FLAG_12 = new FlagSupplier(12);
    public static final FlagSupplier BOOLEAN_FLAG_13 = new FlagSupplier(13);
    public static final FlagSupplier INT_FLAG_14 = new FlagSupplier(14);
    public static final FlagSupplier INT_FLAG_15 = new FlagSupplier(15);
    public static final FlagSupplier DOUBLE_FLAG_16 = new FlagSupplier(16);
    public static final FlagSupplier LONG_FLAG_17 = new FlagSupplier(17);
    public static final FlagSupplier INT_FLAG_18 = new FlagSupplier(18);
    public static final FlagSupplier INT_FLAG_19 = new FlagSupplier(19);
    public static final FlagSupplier INT_FLAG_20 = new FlagSupplier(20);
    public static final FlagSupplier LONG_FLAG_21 = new FlagSupplier(21);
    public static final FlagSupplier LONG_FLAG_22 = new FlagSupplier(22);
    public static final FlagSupplier INT_FLAG_23 = new FlagSupplier(23);
    public static final FlagSupplier INT_FLAG_24 = new FlagSupplier(24);
    public static final FlagSupplier STRING_FLAG_25 = new FlagSupplier(25);
    public static final FlagSupplier BOOLEAN_FLAG_26 = new FlagSupplier(26);
    public static final FlagSupplier STRING_FLAG_27 = new FlagSupplier(27);
    public static final FlagSupplier STRING_FLAG_28 = new FlagSupplier(28);
    public static final FlagSupplier STRING_FLAG_29 = new FlagSupplier(29);
    /**
     * Selects the branch in value(). Any index other than 0 to 28 falls to the default branch, so
     * index 29 and, for example, 42 both return the same String.
     */
    public final int flagIndex;

    /**
     * No range check: any int is accepted here and is only interpreted when value() runs.
     */
    public FlagSupplier(int index) {
        flagIndex = index;
    }

    /**
     * Returns Object because the runtime type depends on the index. It is Long for 0-2, 5, 6, 10,
     * 11, 17, 21 and 22; Integer for 3, 7, 8, 14, 15, 18-20, 23 and 24; Boolean for 4, 9, 13 and
     * 26; Double for 16; and String for 12, 25, 27, 28 and the default.
     */
    @Override
    public final Object value() {
        // The index decides the result, not the instance, so two instances built with the same
        // index return the same value.
        switch (flagIndex) {
            case 0:
                {
                    // Reading this static field makes the JVM initialize ErrorState, if it has not
                    // been initialized yet, before any flag is read. Every branch repeats this
                    // step.
                    List flags = ErrorState.flags;
                    // Each branch calls get() on the Y field of the class paired with the field it
                    // then reads. Cases 4, 9, 11 to 14, 16 and 26 use pairs other than the common
                    // one.
                    Y2_2.Y.get();
                    Long value = (Long) a3_2.y.a();
                    // getClass() throws NullPointerException when the flag yields null, so a Long
                    // branch never returns null.
                    value.getClass();
                    return value;
                }
            case 1:
                {
                    List flags = ErrorState.flags;
                    Y2_2.Y.get();
                    Long value = (Long) a3_2.T.a();
                    value.getClass();
                    return value;
                }
            case 2:
                {
                    List flags = ErrorState.flags;
                    Y2_2.Y.get();
                    Long value = (Long) a3_2.G.a();
                    value.getClass();
                    return value;
                }
            case 3:
                {
                    List flags = ErrorState.flags;
                    Y2_2.Y.get();
                    // Int flags are read as Long and narrowed. The cast keeps the low 32 bits, so
                    // 3000000000L comes back as -1294967296, and a null Long throws
                    // NullPointerException on unboxing. The int is boxed to Integer on return.
                    return (int) ((Long) a3_2.S.a()).longValue();
                }
            case 4:
                {
                    List flags = ErrorState.flags;
                    Z2_2.Y.get();
                    // Boolean branches (4, 9, 13, 26) use the same getClass() null check as the
                    // Long branches.
                    Boolean flag = (Boolean) b3_2.a.a();
                    flag.getClass();
                    return flag;
                }
            case 5:
                {
                    List flags = ErrorState.flags;
                    Y2_2.Y.get();
                    Long value = (Long) a3_2.s.a();
                    value.getClass();
                    return value;
                }
            case 6:
                {
                    List flags = ErrorState.flags;
                    Y2_2.Y.get();
                    Long value = (Long) a3_2.P.a();
                    value.getClass();
                    return value;
                }
            case 7:
                {
                    List flags = ErrorState.flags;
                    Y2_2.Y.get();
                    return (int) ((Long) a3_2.n.a()).longValue();
                }
            case 8:
                {
                    List flags = ErrorState.flags;
                    Y2_2.Y.get();
                    return (int) ((Long) a3_2.i.a()).longValue();
                }
            case 9:
                {
                    List flags = ErrorState.flags;
                    V3_2.Y.get();
                    Boolean flag = (Boolean) X3_2.a.a();
                    flag.getClass();
                    return flag;
                }
            case 10:
                {
                    List flags = ErrorState.flags;
                    Y2_2.Y.get();
                    Long value = (Long) a3_2.w.a();
                    value.getClass();
                    return value;
                }
            case 11:
                {
                    List flags = ErrorState.flags;
                    V3_2.Y.get();
                    Long value = (Long) X3_2.d.a();
                    value.getClass();
                    return value;
                }
            case 12:
                {
                    List flags = ErrorState.flags;
                    V3_2.Y.get();
                    // String branches (12, 25, 27, 28 and default) return the cast value without a
                    // null check, so a null flag reaches the caller as null.
                    return (String) X3_2.e.a();
                }
            case 13:
                {
                    List flags = ErrorState.flags;
                    w3_2.Y.get();
                    Boolean flag = (Boolean) y3_2.a.a();
                    flag.getClass();
                    return flag;
                }
            case 14:
                {
                    List flags = ErrorState.flags;
                    V3_2.Y.get();
                    return (int) ((Long) X3_2.c.a()).longValue();
                }
            case 15:
                {
                    List flags = ErrorState.flags;
                    Y2_2.Y.get();
                    return (int) ((Long) a3_2.m.a()).longValue();
                }
            case 16:
                {
                    List flags = ErrorState.flags;
                    V3_2.Y.get();
                    // This is the only Double flag; like the Long branches, it fails on null
                    // rather than returning it.
                    Double doubleValue = (Double) X3_2.b.a();
                    doubleValue.getClass();
                    return doubleValue;
                }
            case 17:
                {
                    List flags = ErrorState.flags;
                    Y2_2.Y.get();
                    Long value = (Long) a3_2.d.a();
                    value.getClass();
                    return value;
                }
            case 18:
                {
                    List flags = ErrorState.flags;
                    Y2_2.Y.get();
                    return (int) ((Long) a3_2.o.a()).longValue();
                }
            case 19:
                {
                    List flags = ErrorState.flags;
                    Y2_2.Y.get();
                    return (int) ((Long) a3_2.c.a()).longValue();
                }
            case 20:
                {
                    List flags = ErrorState.flags;
                    Y2_2.Y.get();
                    return (int) ((Long) a3_2.k.a()).longValue();
                }
            case 21:
                {
                    List flags = ErrorState.flags;
                    Y2_2.Y.get();
                    Long value = (Long) a3_2.E.a();
                    value.getClass();
                    return value;
                }
            case 22:
                {
                    List flags = ErrorState.flags;
                    Y2_2.Y.get();
                    Long value = (Long) a3_2.D.a();
                    value.getClass();
                    return value;
                }
            case 23:
                {
                    List flags = ErrorState.flags;
                    Y2_2.Y.get();
                    return (int) ((Long) a3_2.j.a()).longValue();
                }
            case 24:
                {
                    List flags = ErrorState.flags;
                    Y2_2.Y.get();
                    return (int) ((Long) a3_2.p.a()).longValue();
                }
            case 25:
                {
                    List flags = ErrorState.flags;
                    Y2_2.Y.get();
                    return (String) a3_2.C.a();
                }
            case 26:
                {
                    List flags = ErrorState.flags;
                    w3_2.Y.get();
                    Boolean flag = (Boolean) y3_2.b.a();
                    flag.getClass();
                    return flag;
                }
            case 27:
                {
                    List flags = ErrorState.flags;
                    Y2_2.Y.get();
                    return (String) a3_2.A.a();
                }
            case 28:
                {
                    List flags = ErrorState.flags;
                    Y2_2.Y.get();
                    return (String) a3_2.z.a();
                }
            // Catches index 29 and every unlisted index, including negative ones.
            default:
                {
                    List flags = ErrorState.flags;
                    Y2_2.Y.get();
                    return (String) a3_2.f.a();
                }
        }
    }
}
