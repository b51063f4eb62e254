/*
 * Abstract ViewModel base that declares no members of its own.
 */
package app.network;

import androidx.lifecycle.ViewModel;

abstract public class BaseViewModel extends ViewModel {
}
