package app.measurement;

import android.content.SharedPreferences;

import W4.w_2;

/**
 * owner must be set before registration. A null owner throws at getClass for every key, not only
 * IABTCF_TCString.
 */
public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public SessionService owner;

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        SessionService service = this.owner;
        service.getClass();
        // Changes to every other key are ignored. This key triggers addTagFailure.schedule(500L).
        if ("IABTCF_TCString".equals(key)) {
            service.zzj().verbose.log("IABTCF_TCString change picked up in listener.");
            AddTagFailure addTagFailure = service.addTagFailure;
            w_2.j(addTagFailure);
            addTagFailure.schedule(500L);
        }
    }
}
