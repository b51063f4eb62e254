/*
 * One recent search entry: zone, parking authority and its timestamp.
 */
package search

data class RecentSearchesEntity(
    val zoneId: Int,
    val name: String,
    val parkingAuthorityId: Int,
    val parkingAuthorityName: String?,
    val timestamp: Long
)
