/*
 * Shows one parking pass as a pager page. The pass is read from the arguments and the shared view
 * model's effects are observed. A nested NavHostFragment then starts with the pass and an extra
 * text resource as its start arguments. Injection runs in onAttach before super.
 */
package app.parking.callbacks

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import app.network.BaseFragment
import app.parking.UserPrefs
import app.parking.nav.ParkingEvent
import app.extensions.observe
import app.network3.BrireZaApi
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import com.belrimex.brireza.models.ParkingPass
import javax.inject.Inject
import app.viewmodel.ViewModelFactory

class PassDetailsFragment : BaseFragment(), ParkingEvent {

    @Inject
    lateinit var deviceAuthParkingApi: BrireZaApi

    /**
     * Set in onViewCreated from the arguments; reading it before then throws.
     */
    lateinit var ticket: ParkingPass

    /**
     * Set by PassPagerAdapter when it creates the page; CancelPassLambda uses it for the fragment
     * manager and to refresh the list.
     */
    var adapter: PassPagerAdapter? = null

    var navHost: NavHostFragment? = null

    /**
     * Scoped to the activity, so all pages share one PassesViewModel.
     */
    private val viewModel: PassesViewModel by activityViewModels {
        viewModelFactory
    }

    var hideToolBar: ((Boolean, Boolean, String) -> Unit)? = null

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(2131493015, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ticket = requireArguments().getSerializable("arg.parking_pass") as ParkingPass

        observe(viewModel.effect, UiEventHandler(1, this, PassDetailsFragment::class.java, "updateEffect", "updateEffect(Lapp/parking/callbacks/PassDetailsEffect;)V", 0, 2))
        hideToolBar?.invoke(true, false, getString(2131952767))
        // Extra text applies only to pending passes of users who are not phone-only; otherwise 0
        // is passed.
        val additionalTextRes = if (ticket.status == ParkingPass.PassStatus.PENDING) {
            if (!UserPrefs.isPhoneOnly()) {
                2131951805
            } else {
                0
            }
        } else {
            0
        }
        val nestedGraphIds = bundleOf("parking_pass" to ticket, "additional_text_res" to additionalTextRes)
        val arg = Bundle()
        arg.putInt("android-support-nav:fragment:graphId", 2131755013)
        arg.putBundle("android-support-nav:fragment:startDestinationArgs", nestedGraphIds)
        // A host restored by the child fragment manager already holds its graph and state, so it
        // is reused and no second host is added to the same container.
        val restoredHost = childFragmentManager.findFragmentById(2131296706) as? NavHostFragment
        if (restoredHost != null) {
            navHost = restoredHost
            return
        }
        NavHostFragment().apply { arguments = arg }.also {
            navHost = it
            childFragmentManager.beginTransaction().run {
                add(2131296706, it, null)
                setPrimaryNavigationFragment(it)
                commit()
            }
        }
    }
}
