package appinfo

/** The app as crash reporting describes it: the Firebase app id and the build of the app. */
class AppDetails(@JvmField val appId: String, @JvmField val androidDetails: AndroidDetails) {
    /** The app's version code ([buildVersion]) and version name ([displayVersion]). */
    class AndroidDetails(@JvmField val buildVersion: String, @JvmField val displayVersion: String)
}
