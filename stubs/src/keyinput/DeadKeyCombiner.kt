// Stand-in for Compose foundation's internal DeadKeyCombiner: holds the accent of a dead key until the
// next key press. The caller combines it with that key press (KeyCharacterMap.getDeadChar) and clears it.
package keyinput

class DeadKeyCombiner {

    /** Accent of the last dead key pressed, without KeyCharacterMap.COMBINING_ACCENT; null when none is pending. */
    var pendingAccent: Int? = null
}
