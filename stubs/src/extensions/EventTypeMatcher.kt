// Stand-in for Compose ui's compiled KeyEventType comparison (KeyEventType.equals-impl0): two key event
// type codes as KeyEventInfo.typeOf gives them are the same type.
package extensions

object EventTypeMatcher {

    fun matches(type: Int, other: Int): Boolean = type == other
}
