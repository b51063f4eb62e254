/*
 * Success in the SessionBase family holding the loaded user.
 */
package app.parking2

import com.belrimex.brireza.models.User

data class UserSuccess(val user: User) : SessionBase() {
    override fun toString(): String = "Success(user=$user)"
}
