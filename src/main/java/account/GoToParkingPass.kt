/*
 * Effect holding a nullable list of parking passes, loosely typed as ArrayList<out Any>.
 */
package account

data class GoToParkingPass(val parkingPassList: ArrayList<out Any>?) : ProfileMenuEffect()
