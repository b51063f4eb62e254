// Stand-in for Firebase In-App Messaging's DisplayCallbacksImpl (internal): the callbacks that one
// shown message reports to. Built from the DisplayCallbacksFactory's seven collaborators, the message
// and the event that triggered it; an impression is stored once per campaign.
package standin.fiam

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.model.InAppMessage

class DisplayCallbacksImpl(
    private val impressionStorage: ImpressionStorage,
    private val clock: () -> Long,
    @Suppress("unused") private val schedulers: Any?,
    @Suppress("unused") private val rateLimiter: Any?,
    @Suppress("unused") private val appForegroundRateLimit: Any?,
    @Suppress("unused") private val metricsLogger: Any?,
    @Suppress("unused") private val dataCollectionHelper: Any?,
    private val message: InAppMessage,
    @Suppress("unused") private val triggeringEvent: String,
) : FirebaseInAppMessagingDisplayCallbacks {

    override fun impressionDetected() {
        impressionStorage.storeImpression(message.campaignId, clock())
    }
}
