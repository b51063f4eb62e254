/*
 * Value object pairing a content URI with a flag for whether descendant URIs also trigger.
 * Equality and hashing both use the URI and the flag.
 */
package work

import android.net.Uri

class ContentUriTrigger {
    val triggerForDescendants: Boolean
    val uri: Uri

    constructor(triggerForDescendents: Boolean, uri: Uri) {
        this.uri = uri
        this.triggerForDescendants = triggerForDescendents
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // An exact class match is needed, so null or a subclass is never equal.
        return if (ContentUriTrigger::class.java != other?.javaClass) {
            false
        } else {
            other as ContentUriTrigger
            uri == other.uri && triggerForDescendants == other.triggerForDescendants
        }
    }

    override fun hashCode(): Int {
        return uri.hashCode() * 31 + triggerForDescendants.hashCode()
    }
}
