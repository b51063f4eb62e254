package app.stats;

import android.os.Bundle;

/**
 * Told of analytics messages by id; id 2 carries the logged events under "events".
 */
public interface Stats {
    void onMessageTriggered(int id, Bundle extras);
}
