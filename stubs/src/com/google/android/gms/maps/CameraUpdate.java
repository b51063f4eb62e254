// Stand-in for Google Play services Maps: com.google.android.gms.maps.CameraUpdate, a camera move
// made by CameraUpdateFactory and applied by GoogleMap.moveCamera/animateCamera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    /** Works out the camera position that this update leads to from the current one. */
    interface Step {
        CameraPosition apply(CameraPosition current, Projection projection);
    }

    final Step step;
    final String description;

    CameraUpdate(Step step, String description) {
        this.step = step;
        this.description = description;
    }

    @Override
    public String toString() {
        return "CameraUpdate{" + description + "}";
    }
}
