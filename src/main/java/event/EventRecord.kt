package event

import session.ActivityBinding

/** One logged event: what was built for it and its priority. */
class EventRecord(@JvmField val builder: ActivityBinding, @JvmField val priority: Int)
