package app.signup.handlers

import android.os.Bundle
import android.view.View
import app.flow2.OrderTagAction
import app.flow2.UpdateCarParkFlow
import app.parking.offstreet.BaseBrireZaFragment
import app.parking.offstreet.TagMode
import com.belrimex.brireza.models.Feature
import com.belrimex.brireza.models.OrderTagRequest
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The off-street tag form of the add-tag screens (sign-up and OffStreetParkingAddTagActivity): the
 * user types the number of a tag they hold and submits it with the button or the keyboard action.
 * Each screen says where it goes once the tag is registered (onTagRegistered).
 *
 * When the user chose to order a new tag (pendingTagOrder NewTag), the form takes the delivery
 * details instead: the name field and the four address fields (address lines, town, postcode). The
 * order is for the form's vehicle; once it is placed the screen goes on as reloadTags says.
 */
abstract class BrireZaFormFragment : BaseBrireZaFragment() {

    private val ordering: Boolean
        get() = viewModel.pendingTagOrder == TagMode.NewTag

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The tag number is typed, so the text input shows instead of the tag cells; an order
        // shows the delivery fields instead.
        setContentVisible(!ordering)
    }

    override fun bindActions() {
        super.bindActions()
        val submit = View.OnClickListener {
            if (ordering) orderTag(orderRequest()) else addTag(binding!!.editField.getText(), null)
        }
        binding!!.button.setOnClickListener(submit)
        binding!!.editField.setActionListener(submit)
    }

    /**
     * The delivery details as typed. The name defaults to the account holder's name, which the
     * Account tab keeps in the view model's tagNumber.
     */
    private fun orderRequest(): OrderTagRequest {
        val cells = binding!!.state
        return OrderTagRequest(
            binding!!.tagField.text.ifEmpty { viewModel.tagNumber },
            cells.firstPartField.text,
            cells.secondPartField.text,
            null,
            null,
            cells.thirdPartField.text,
            cells.fourthPartField.text,
            viewModel.currentVehicle()?.vehiclePlate
        )
    }

    /**
     * Orders the tag as addTag adds one: on the off-street screens (no car park flow) the order
     * goes to the backend here, and reloadTags follows a placed order; from the car park screen
     * the order is handed to the view model (OrderTagAction) and this screen closes. The view
     * model's loading holds the car park flow (UpdateCarParkFlow).
     */
    fun orderTag(request: OrderTagRequest) {
        if (viewModel.loading.value == false) {
            showProgress(true)
            launch(job2) {
                val response = withContext(Dispatchers.IO) { userAuthParkingApi.postTagOrder(request) }
                showProgress(false)
                if (response.isSuccessful) {
                    Timber.d("Successfully ordered parking tag")
                    reloadTags()
                } else {
                    val feature = response.errorBody()?.string()?.let {
                        try {
                            Gson().fromJson(it, Feature::class.java)
                        } catch (e: Exception) {
                            Timber.e(e, "Error parsing error")
                            null
                        }
                    }
                    Timber.w("Failed to order parking tag: ${feature?.statusCode}")
                    handleFeatureError(feature)
                }
            }
        } else {
            viewModel.handleAction(UpdateCarParkFlow(false))
            viewModel.handleAction(OrderTagAction(request))
            requireActivity().finish()
        }
    }
}
