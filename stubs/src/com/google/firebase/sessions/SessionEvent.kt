// Stand-in for Firebase Sessions: com.google.firebase.sessions.SessionEvent, the event logged when a
// session starts (here its type, session id, first session id, index and start time).
package com.google.firebase.sessions

class SessionEvent(
    val eventType: String,
    val sessionId: String,
    val firstSessionId: String,
    val sessionIndex: Int,
    val eventTimestampUs: Long,
)
