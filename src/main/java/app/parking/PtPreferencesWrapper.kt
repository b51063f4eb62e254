package app.parking

/**
 * What the home map's and the Norsavex view models are built with (ServiceProvider index 0, which
 * reads the context but passes nothing on). Neither view model reads a member of it yet.
 */
class PtPreferencesWrapper
