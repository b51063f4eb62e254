// Stand-in for Firebase Messaging's SharedPreferencesQueue (private to the library): a queue of
// strings kept in SharedPreferences under [queueName], each entry followed by [separator].
package shared

import android.content.SharedPreferences
import java.util.ArrayDeque

class PreferencesQueue(
    @JvmField val preferences: SharedPreferences,
    @JvmField val queueName: String,
    @JvmField val separator: String,
) {
    @JvmField
    val queue = ArrayDeque<String>()
}
