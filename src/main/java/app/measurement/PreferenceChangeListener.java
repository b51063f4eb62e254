/*
 * Reacts only to a change of the IABTCF_TCString key, by logging it and scheduling the owner's
 * consentTask with a delay of 500; other keys, null included, are ignored.
 */
package app.measurement;

import android.content.SharedPreferences;

import com.google.android.gms.common.internal.Preconditions;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Must be assigned before any change arrives, because the callback dereferences it first.
     */
    public SessionService owner;

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        SessionService service = this.owner;
        service.getClass();
        if ("IABTCF_TCString".equals(key)) {
            service.zzj().verbose.log("IABTCF_TCString change picked up in listener.");
            DelayedTask addTagFailure = service.consentTask;
            Preconditions.checkNotNull(addTagFailure);
            addTagFailure.schedule(500L);
        }
    }
}
