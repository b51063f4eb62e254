/*
 * Adapts a no-argument callback into a one-argument function that ignores its argument.
 */
package app.carpark

class ActionFunction(
    private val action: Int,
    private val onAction: () -> Unit
) : (Any) -> Unit {

    override fun invoke(value: Any) {
        when (action) {
            0 -> onAction()
            else -> onAction()
        }
    }
}
