/*
 * Builds a table indexed by VehicleSource ordinal that holds 1 for ACCOUNT, 2 for MOTORIST and 0
 * for every other constant. A constant missing at runtime is skipped through the NoSuchFieldError
 * catch and stays 0.
 */
package app.components2;

import com.belrimex.brireza.models.VehicleSource;

public abstract class VehicleSourceWhenMappings {
    public static final int[] $SwitchMap$com$belrimex$brireza$models$VehicleSource;

    static {
        int[] mapping = new int[VehicleSource.values().length];
        try {
            mapping[VehicleSource.ACCOUNT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[VehicleSource.MOTORIST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$belrimex$brireza$models$VehicleSource = mapping;
    }
}
