/*
 * Builds a table indexed by each AccessibleParkingAvailability constant's ordinal, holding case
 * numbers 1 to 3, so a switch can branch on the table entry rather than on the enum constant
 * itself.
 */
package app.map;

import com.belrimex.brireza.models.AccessibleParkingAvailability;

/**
 * Maps each availability value to its switch case index.
 */
public abstract class AvailabilitySwitchMap {
    public static final int[] $SwitchMap$com$belrimex$brireza$models$AccessibleParkingAvailability;

    static {
        int[] iArr = new int[AccessibleParkingAvailability.values().length];
        // Each assignment has its own try, so a constant missing at run time leaves its slot at
        // zero instead of failing class initialization.
        try {
            iArr[AccessibleParkingAvailability.OCCUPIED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[AccessibleParkingAvailability.UNOCCUPIED.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[AccessibleParkingAvailability.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$belrimex$brireza$models$AccessibleParkingAvailability = iArr;
    }
}
