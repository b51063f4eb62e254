// Stand-in for Firebase In-App Messaging's TriggeredInAppMessage (internal), as the app's shrunk copy
// of the library reads it: [a] is the message to show, [b] the analytics event that triggered it.
package standin.fiam

import com.google.firebase.inappmessaging.model.InAppMessage

class TriggeredInAppMessage(
    @JvmField val a: InAppMessage,
    @JvmField val b: String,
)
