/*
 * Groups a user ID with first and last names into one value.
 */
package app.parking2

data class UserNameParams(
		val userId: Int,
		val firstName: String,
		val lastName: String
) {
	override fun toString(): String = "Params(userId=$userId, firstName=$firstName, lastName=$lastName)"
}
