/*
 * Lets the user choose between an existing tag and a new tag for off-street parking, then opens
 * OffStreetParkingAddTagActivity with the choice stored in the activity-scoped BrireZaViewModel.
 * onViewCreated binds the views and switches to another-tag mode when the view model's
 * pendingTagOrder is AnotherTag. onStart then sets the titles, texts and click listeners for that
 * mode. onClick records the picked card's TagMode in selectedTagType and pendingTagOrder, and
 * selectCard checks that card before starting the activity.
 */
package app.parking.offstreet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import androidx.viewbinding.ViewBindings
import app.flow2.BrireZaViewModel
import app.flow2.UpdateCarParkFlow
import app.network.BaseFragment
import app.parking.UserPrefs
import app.parking.nav.ClickHandler
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import com.google.android.material.button.MaterialButton
import com.belrimex.brireza.R
import com.belrimex.brireza.ui.profile.offstreetparking.easy_trip.OffStreetParkingAddTagActivity
import com.belrimex.brireza.ui.view.OffStreetParkingCardView
import com.belrimex.brireza.ui.view.BrireZaCell

open class OffStreetParkingSelectFragment :
    BaseFragment(R.layout.fragment_off_street_parking_type_picker), View.OnClickListener {
    /**
     * Non-null only between onViewCreated and onDestroyView; onStart, onClick and selectCard
     * force-unwrap it.
     */
    var binding: OffStreetParkingSelectBinding? = null

    /**
     * Only ever set to true, in onViewCreated; nothing here resets it to false.
     */
    var anotherTagMode = false
    /**
     * Holds the last card picked; a click on any other view keeps the previous value.
     */
    var selectedTagType: TagMode? = null

    val viewModelLazy: ViewModelLazy<BrireZaViewModel>

    init {
        // Scoped to the host activity, so the choice stays with the tag screens that follow.
        viewModelLazy = ViewModelLazy(
            BrireZaViewModel::class,
            { requireActivity().viewModelStore },
            { viewModelFactory },
            { requireActivity().defaultViewModelCreationExtras }
        )
    }

    val viewModel: BrireZaViewModel
        get() = viewModelLazy.value

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, the order dagger-android requires, so injected
        // members are ready before the rest of the lifecycle.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bind the layout's views, failing on the first one that is missing
        var id = R.id.tag_cell
        // Because id is updated before each lookup, a miss leaves run with id naming the missing
        // view; the success path returns before the throw.
        run {
            val tagCell = ViewBindings.findChildViewById<BrireZaCell>(view, id) ?: return@run
            id = R.id.btn_continue
            ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = R.id.existing_tag
            val existingTagCard = ViewBindings.findChildViewById<OffStreetParkingCardView>(view, id) ?: return@run
            id = R.id.new_tag
            val newTagCard = ViewBindings.findChildViewById<OffStreetParkingCardView>(view, id) ?: return@run
            id = R.id.image_existing_tag
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.image_new_tag
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.layout_cards
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.text_subtitle
            val subtitleText = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.text_title
            val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.text_warning
            val footerText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            // The cast requires the layout's root view to be a ScrollView.
            binding = OffStreetParkingSelectBinding(
                view as ScrollView, tagCell, existingTagCard, newTagCard, subtitleText,
                titleText, footerText
            )

            // Read once per view creation, before onStart uses the flag to pick the texts.
            if (viewModel.pendingTagOrder == TagMode.AnotherTag) {
                anotherTagMode = true
            }
            return
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onStart() {
        super.onStart()
        UserPrefs.markOffStreetParkingSeen()
        binding!!.apply {
            // Listeners are set again on every start, replacing the ones from the last start.
            tagCell.setOnClickListener(ClickHandler(this@OffStreetParkingSelectFragment, 8))
            arrayOf(existingTagCard, newTagCard).forEach {
                it.setOnClickListener(this@OffStreetParkingSelectFragment)
            }

            // Another-tag mode swaps every text for its another-tag version and hides tagCell; the
            // footer keeps whatever visibility the layout gives it.
            if (anotherTagMode) {
                titleText.text = (getString(R.string.another_osp_tag_title))
                subtitleText.text = getString(R.string.choose_another_tag_subtitle)
                existingTagCard.body = R.string.another_osp_tag_existing_body
                newTagCard.body = R.string.another_osp_tag_new_body
                newTagCard.title = R.string.another_osp_new_title
                tagCell.visibility = View.GONE
                val act = activity as? AppCompatActivity
                act?.supportActionBar?.setTitle(R.string.parking_osp_action_add_another_text)
            } else {
                val act = activity as? AppCompatActivity
                act?.supportActionBar?.setTitle(R.string.parking_osp_add_new_tag)
                // The footer shows only when featureMultipleOsp is false and isQParkOsp() is true;
                // for example, flag false with QPark true gives VISIBLE, and any other pair gives
                // GONE. A missing flag counts as false.
                footerText.visibility =
                    if (viewModel.featureManager.preferences().getBoolean(
                            "featureMultipleOsp", false
                        ) ||
                        !UserPrefs.isQParkOsp()
                    ) View.GONE else View.VISIBLE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onClick(v: View?) {
        // This is the same test the footer uses: with the flag off and a QPark user, clicks change
        // nothing, which is exactly the case where the footer is shown.
        if (viewModel.featureManager.preferences().getBoolean(
                "featureMultipleOsp", false
            ) || !UserPrefs.isQParkOsp()
        ) {
            // selectCard runs inside the branch, so the activity start is requested before
            // pendingTagOrder is written, all within this one click.
            selectedTagType = when (v?.id) {
                R.id.existing_tag -> {
                    selectCard(binding!!.existingTagCard)
                    TagMode.ExistingTag
                }

                R.id.new_tag -> {
                    selectCard(binding!!.newTagCard)
                    TagMode.NewTag
                }
                else -> selectedTagType
            }
            // Written on every accepted click, including a click that kept the old choice.
            viewModel.pendingTagOrder = selectedTagType
        }
    }

    fun selectCard(view: OffStreetParkingCardView) {
        // Unchecking both cards first leaves only the given card checked.
        arrayOf(binding!!.existingTagCard, binding!!.newTagCard).forEach {
            it.isChecked = false
        }
        view.isChecked = true
        // The view-model action is sent before the activity is started.
        viewModel.handleAction(UpdateCarParkFlow(false))
        startActivity(Intent(context, OffStreetParkingAddTagActivity::class.java))
    }
}
