/*
 * Dialog fragment that lists map layers with switches and gives a notice when it closes. After
 * injection in onAttach, onViewCreated sets up the adapter, observes the view model's lazyState
 * and dispatches LoadMapLayers. Each AvailableMapLayers result is submitted to the adapter. A
 * toggle sets layersChanged and sends UpdateMapLayer, and dismissal shows a notice if anything
 * changed. The view binding exists only between onCreateView and onDestroyView.
 */
package maplayers

import com.belrimex.brireza.databinding.DialogMapLayersBinding
import androidx.lifecycle.ViewModelLazy
import utils.LifecycleFlows
import androidx.viewbinding.ViewBindings as ViewFinder
import androidx.fragment.app.DialogFragment as BaseDialogFragment
import com.tapadoo.alerter.Alerter
import com.belrimex.brireza.R
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import app.viewmodel.ViewModelFactory
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrimex.brireza.models.MapLayer
import com.belrimex.brireza.models.state.State
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class MapLayersDialog : BaseDialogFragment() {

    /**
     * Non-null only while the view exists; onDestroyView clears it so the destroyed views are not
     * held.
     */
    private var binding: DialogMapLayersBinding? = null

    /**
     * Set by any toggle and never reset here, so a single toggle during the dialog's life is
     * enough to show the notice on dismiss.
     */
    var layersChanged = false


    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    val viewModel: ViewModelLazy<MapLayerToggleViewModel>

    /**
     * Gives this dialog's onLayerToggled to the adapter as its toggle callback.
     */
    val adapter by lazy { MapLayerAdapter(::onLayerToggled) }

    /**
     * The view model is scoped to this fragment's own store. The factory lambda reads
     * viewModelFactory only when viewModel.value is first used, so that first use must come after
     * injection in onAttach, or the lateinit access throws.
     */
    init {
        val ownerProducer = { this }
        val owner = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
        viewModel = ViewModelLazy(
            MapLayerToggleViewModel::class,
            { owner.value.viewModelStore },
            { viewModelFactory },
            { owner.value.defaultViewModelCreationExtras }
        )
    }

    override fun onAttach(container: Context) {
        // Injection comes before super.onAttach so the factory is set before any view-model
        // access.
        FragmentInjector.inject(this)
        super.onAttach(container)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BaseDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_map_layers, container, false)
        // The lookups follow the same missingId pattern. tvSubtitle, tvTitle and viewDivider must
        // exist, even though the binding keeps only the root, the close button and the list.
        var missingId = R.id.ivClose
        val closeButton = ViewFinder.findChildViewById(view, R.id.ivClose) as ImageView?
        if (closeButton != null) {
            missingId = R.id.recyclerView
            val recyclerView = ViewFinder.findChildViewById(view, R.id.recyclerView) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.tvSubtitle
                if (ViewFinder.findChildViewById(view, R.id.tvSubtitle) as TextView? != null) {
                    missingId = R.id.tvTitle
                    if (ViewFinder.findChildViewById(view, R.id.tvTitle) as TextView? != null) {
                        missingId = R.id.viewDivider
                        if (ViewFinder.findChildViewById<View>(view, R.id.viewDivider) != null) {
                            val root = view as ConstraintLayout
                            binding = DialogMapLayersBinding(root, closeButton, recyclerView)
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (layersChanged) {
            // The notice is shown on the host activity for 8000 ms, that is eight seconds, before
            // super.onDismiss runs.
            Alerter.create(requireActivity()).apply {
                setIcon(R.drawable.ic_baseline_arrow_drop_up_24)
                setBackgroundColorRes(R.color.yellow_alert)
                enableSwipeToDismiss()
                showIcon(true)
                setTitle("Map layers visibility has been updated.")
                setDuration(8000L)
                show()
            }
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding was set in onCreateView, which runs before this callback.
        val binding = binding!!

        val recyclerView = binding.recyclerView as RecyclerView
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        (binding.closeButton as ImageView).setOnClickListener { dismissAllowingStateLoss() }

        // Observation starts before LoadMapLayers is dispatched, and the loaded list reaches
        // processState through lazyState.
        LifecycleFlows.collect(
            this,
            (viewModel.value as MapLayerToggleViewModel).lazyState,
            ::processState
        )
        (viewModel.value as MapLayerToggleViewModel).dispatchAction(LoadMapLayers)
    }

    private fun onLayerToggled(layer: MapLayer) {
        layersChanged = true
        (viewModel.value as MapLayerToggleViewModel).dispatchAction(UpdateMapLayer(layer))
    }

    private fun processState(state: State) {
        // Any state other than AvailableMapLayers is ignored.
        when (state) {
            is AvailableMapLayers -> adapter.submitList(state.mapLayer)
        }
    }


    companion object {
        const val NO_FLAGS = 0
    }

}
