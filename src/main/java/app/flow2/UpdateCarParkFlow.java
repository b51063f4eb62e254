/*
 * Immutable value object extending Action2 that carries a single boolean, and its equals, hashCode
 * and toString all depend on that flag alone, so two instances built with the same flag are
 * interchangeable in comparisons and as keys.
 */
package app.flow2;

import app.parking.callbacks.Action2;


public final class UpdateCarParkFlow extends Action2 {
    public UpdateCarParkFlow(boolean carParkFlow) {
        this.carParkFlow = carParkFlow;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof UpdateCarParkFlow) {
                UpdateCarParkFlow that = (UpdateCarParkFlow)other;
                // Only the flag is compared; for example two instances built with true are equal,
                // and both hash to Boolean.hashCode(true).
                if (this.carParkFlow != that.carParkFlow) {
                    return false;
                }
            } else {
                return false;
            }

            return true;
        }
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.carParkFlow);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("UpdateCarParkFlow(isCarParkFlow=");
        return builder.append(this.carParkFlow).append(")").toString();
    }

    public final boolean carParkFlow;
}
