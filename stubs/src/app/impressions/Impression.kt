// Stand-in for Firebase In-App Messaging's display callbacks (impressionDetected), which are not
// served here.
package app.impressions

interface Impression {
    /** Records that the shown message made an impression. */
    fun record()
}
