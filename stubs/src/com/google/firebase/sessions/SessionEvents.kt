// Stand-in for Firebase Sessions: com.google.firebase.sessions.SessionEvents, whose encoder turns a
// SessionEvent into the JSON that the sessions transport logs.
package com.google.firebase.sessions

import com.google.firebase.encoders.DataEncoder
import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.json.JsonDataEncoderBuilder

object SessionEvents {
    @JvmField
    val SESSION_EVENT_ENCODER: DataEncoder = JsonDataEncoderBuilder()
        .registerEncoder(SessionEvent::class.java, ObjectEncoder<SessionEvent> { event, context ->
            context.add("event_type", event.eventType)
            context.add("session_id", event.sessionId)
            context.add("first_session_id", event.firstSessionId)
            context.add("session_index", event.sessionIndex)
            context.add("event_timestamp_us", event.eventTimestampUs)
        })
        .ignoreNullValues(true)
        .build()
}
