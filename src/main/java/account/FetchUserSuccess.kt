/*
 * A ProfileMenuEffect wrapping one User, compared by value as a data class.
 */
package account

import com.belrimex.brireza.models.User

data class FetchUserSuccess(val user: User) : ProfileMenuEffect()
