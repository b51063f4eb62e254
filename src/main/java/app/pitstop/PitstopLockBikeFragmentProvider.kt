package app.pitstop

import host.HomeScreenHost as HostInteractor
import com.belrimex.brireza.ui.home.mobility.pitstop.PitstopLockBikeDialog

/** Supplies the host interactor (id 0) or the view-model factory of [dialog]. */
public class PitstopLockBikeFragmentProvider(public val dialog: PitstopLockBikeDialog, public val id: Int) : Function0<Any?> {
    public override fun invoke(): Any? {
        when (id) {
            // Throws if the dialog is detached or its activity is not a HostInteractor. Every
            // other id gives the factory.
            0 -> return dialog.requireActivity() as HostInteractor
            else -> return dialog.viewModelFactory
        }
    }
}
