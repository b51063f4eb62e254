/*
 * Immutable request parameter holding one flag. Two instances are equal exactly when their flags
 * match, and hashCode uses Boolean.hashCode, so true gives 1231 and false 1237.
 */
package app.parking2;

import app.zalrelor.ui2.BaseRequest;


public final class AccountVehiclesParams extends BaseRequest {
    public final boolean accountVehicles;

    public AccountVehiclesParams(boolean accountVehicles) {
        this.accountVehicles = accountVehicles;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AccountVehiclesParams)) {
            return false;
        }
        AccountVehiclesParams params = (AccountVehiclesParams) other;
        return this.accountVehicles == params.accountVehicles;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.accountVehicles);
    }

    @Override
    public final String toString() {
        return "Params(getAccountVehicles=" + this.accountVehicles + ")";
    }
}
