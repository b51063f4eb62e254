// Stand-in for Firebase In-App Messaging Display's RenewableTimer.Callback (internal to that
// library): told when a display timer runs out.
package app.debug

interface Logger2 {
    fun onFinish()
}
