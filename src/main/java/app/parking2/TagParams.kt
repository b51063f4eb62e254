/*
 * Holds a tag serial number; toString prints it as Params(tagSerialNumber=...).
 */
package app.parking2

data class TagParams(val tagSerialNumber: String) {
	override fun toString(): String = "Params(tagSerialNumber=$tagSerialNumber)"
}
