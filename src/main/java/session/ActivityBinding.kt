package session

import app.zalrelor.ui2.ScrollTracker
import app.zalrelor.ui2.ViewType

/** The details of one feature-use event being built: the event [kind], the client type and its tracker. */
class ActivityBinding(@JvmField val kind: Int) {
    @JvmField
    var viewType: ViewType? = null

    @JvmField
    var tracker: ScrollTracker? = null
}
