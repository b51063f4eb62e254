// Stand-in for Compose's software keyboard controller: Compose's own public interface.
package softinput

typealias SoftKeyboardController = androidx.compose.ui.platform.SoftwareKeyboardController
