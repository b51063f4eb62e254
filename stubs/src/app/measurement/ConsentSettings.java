// Stand-in for play-services-measurement's consent settings (an obfuscated class of the library,
// whose one-character reader the app keeps as MapStateParser.fromChar): the consent answer per
// storage type, with the priority of the source that gave it. A storage type counts as granted
// unless its answer is "denied".
package app.measurement;

import android.os.Bundle;
import java.util.EnumMap;

public final class ConsentSettings {

    private final EnumMap<StorageConsent, MapState> states;

    /** The priority of the source of these settings. */
    public final int priority;

    private ConsentSettings(EnumMap<StorageConsent, MapState> states, int priority) {
        this.states = states;
        this.priority = priority;
    }

    /**
     * Reads a consent settings string: "G1" followed by one character per storage type in the
     * order of StorageConsent. A missing or other string, or a missing character, leaves the type
     * unset.
     */
    public static ConsentSettings parse(int priority, String settings) {
        EnumMap<StorageConsent, MapState> states = new EnumMap<>(StorageConsent.class);
        StorageConsent[] types = StorageConsent.values();
        boolean valid = settings != null && settings.startsWith("G1");
        for (int i = 0; i < types.length; i++) {
            int index = i + 2;
            states.put(types[i], valid && index < settings.length()
                    ? MapStateParser.fromChar(settings.charAt(index)) : MapState.UNINITIALIZED);
        }
        return new ConsentSettings(states, priority);
    }

    /** The answer for the storage type. */
    public MapState get(StorageConsent type) {
        MapState state = states.get(type);
        return state == null ? MapState.UNINITIALIZED : state;
    }

    /** True unless the storage type was denied. */
    public boolean isGranted(StorageConsent type) {
        return get(type) != MapState.DENIED;
    }

    /** The answered storage types as a consent bundle: key -> "granted" or "denied". */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        for (StorageConsent type : StorageConsent.values()) {
            MapState state = get(type);
            if (state == MapState.GRANTED) {
                bundle.putString(type.key, "granted");
            } else if (state == MapState.DENIED) {
                bundle.putString(type.key, "denied");
            }
        }
        return bundle;
    }
}
