package app.dispatch;

import android.util.Log;

import androidx.camera.core.impl.QuirkSettings;
import androidx.camera.core.impl.Quirks;
import androidx.camera.core.internal.compat.quirk.DeviceQuirks;
import androidx.core.util.Consumer;

import app.bootstrap.Bootstrap;

/**
 * Told each time the camera quirk settings change. Kind 2 refreshes Bootstrap.registry with the
 * camera quirks that apply to this device under the new settings.
 */
public final class ActiveTripSuccess implements Consumer<QuirkSettings> {

    public final int kind;

    public ActiveTripSuccess(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(QuirkSettings settings) {
        if (kind != 2) {
            throw new IllegalStateException("Unknown kind " + kind);
        }
        Quirks quirks = DeviceQuirks.getAll();
        Bootstrap.registry = quirks;
        Log.d("DeviceQuirks", "camera-core DeviceQuirks = " + Quirks.toString(quirks));
    }
}
