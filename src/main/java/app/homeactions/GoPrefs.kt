package app.homeactions

import app.parking.UserPrefs

/** The transport type last chosen on the mobility map (goLastFilterTypeSelection); "" for none. */
var UserPrefs.goLastFilterType: String
    get() = getPreferences()?.getString("goLastFilterTypeSelection", "") ?: ""
    set(value) {
        setGoLastFilterType(value)
    }
