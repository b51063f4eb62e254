// Stand-in for the state of Firebase In-App Messaging Display that its impression timer reads: the
// message on screen and the callbacks that record its impression. The display library is not
// served here (see com.google.firebase.inappmessaging.FirebaseInAppMessaging: no campaigns).
package app.display

import app.impressions.Impression

class Primary(@JvmField val controller: Controller) {

    /** The message being shown, if any, and the callbacks to tell of its impression. */
    class Controller {
        @JvmField var currentMessage: Message? = null
        @JvmField var impressionListener: Impression? = null
    }

    class Message(@JvmField val metadata: CampaignMetadata)

    class CampaignMetadata(@JvmField val campaignId: String)
}
