package account

import app.profile.accountdetails.AccountDetailsState
import com.belrimex.brireza.models.Feature

/**
 * The outcomes of a deletion request as AccountDetailsActivity shows them; they travel on the
 * view model's events stream with the other account-details states.
 */
typealias DeleteAccountState = AccountDetailsState

/**
 * The account still has a running parking session, so it cannot be deleted yet.
 */
object DeletionBlockedByParking : AccountDetailsState() {
    override fun toString(): String = "DeletionBlockedByParking"
}

/**
 * The account still has a tag registered to it.
 */
object DeletionBlockedByTag : AccountDetailsState() {
    override fun toString(): String = "DeletionBlockedByTag"
}

/**
 * The account still has a balance or fees outstanding.
 */
object DeletionBlockedByBalance : AccountDetailsState() {
    override fun toString(): String = "DeletionBlockedByBalance"
}

/**
 * The server refused the deletion without a reason the screen can name.
 */
object DeletionFailed : AccountDetailsState() {
    override fun toString(): String = "DeletionFailed"
}

/**
 * The server refused the deletion with this error; feature is null when its body could not be
 * read.
 */
data class DeletionRejected(val feature: Feature?) : AccountDetailsState() {
    override fun toString(): String = "DeletionRejected(feature=$feature)"
}

/**
 * The request did not reach the server or its answer could not be read.
 */
data class DeletionNetworkError(val error: Throwable) : AccountDetailsState() {
    override fun toString(): String = "DeletionNetworkError(error=$error)"
}
