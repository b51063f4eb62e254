/*
 * Holds the plans screen's state as MutableStateFlow fields and hands each one out through an
 * overridden getter of AddVehicleViewModel. Plans, benefits, toll tags, subscription plans and
 * scroll state start from default values. Text fields start empty, flags start false, and the
 * nullable fields start null. The getters return the mutable flows themselves, so any caller can
 * both collect and write them, while this class never changes them after construction.
 */
package app.plans

import app.core.UiEvents
import app.parking.callbacks.Action2
import com.belrimex.brireza.models.SubscriptionPlans
import kotlinx.coroutines.flow.MutableStateFlow

class PlansViewModel : app.norsavex.viewmodel.AddVehicleViewModel {
    private val plans = MutableStateFlow(defaultPlans)
    private val benefits = MutableStateFlow(defaultBenefits)
    private val tollTags = MutableStateFlow(defaultTollTags)
    /**
     * Null means no plan is selected until a holder of the flow writes one.
     */
    private val selectedPlan = MutableStateFlow<SubscriptionPlans?>(null)
    private val subscriptionPlans = MutableStateFlow(defaultSubscriptionPlans)

    // Event holders that are created but not exposed
    init {
        UiEvents()
        UiEvents()
    }

    /**
     * This is the only UiEvents instance stored in a field, and getEvents hands out this same
     * object.
     */
    private val events = UiEvents()

    init {
        UiEvents()
        UiEvents()
    }

    private val isLoading = MutableStateFlow(false)
    private val scrollState = MutableStateFlow(defaultScrollState)
    private val planFilter = MutableStateFlow("")
    private val sortOrder = MutableStateFlow("")
    private val searchQuery = MutableStateFlow("")
    private val promoCode = MutableStateFlow("")
    private val tagNumber = MutableStateFlow("")
    private val accountNumber = MutableStateFlow("")
    /**
     * For both errorMessage and snackbarMessage, null stands for no message to show.
     */
    private val errorMessage = MutableStateFlow<String?>(null)
    private val isBusy = MutableStateFlow(false)
    private val isSaving = MutableStateFlow(false)
    private val isDeleting = MutableStateFlow(false)
    private val isLoadingPlans = MutableStateFlow(false)
    private val isLoadingBenefits = MutableStateFlow(false)
    private val isPurchasing = MutableStateFlow(false)
    private val isActive = MutableStateFlow(false)
    private val isEnabled = MutableStateFlow(false)
    private val pendingAction = MutableStateFlow<Any?>(null)
    private val snackbarMessage = MutableStateFlow<String?>(null)

    init {
        MutableStateFlow(emptyList<Any>())
    }

    override fun getScrollState() = scrollState
    override fun getPlanFilter() = planFilter
    override fun getIsLoading() = isLoading
    override fun getSortOrder() = sortOrder
    override fun getSearchQuery() = searchQuery
    override fun getPromoCode() = promoCode
    override fun getTagNumber() = tagNumber
    override fun getAccountNumber() = accountNumber
    override fun getErrorMessage() = errorMessage
    override fun getIsBusy() = isBusy
    override fun getIsSaving() = isSaving
    override fun getIsDeleting() = isDeleting
    override fun getIsLoadingPlans() = isLoadingPlans
    override fun getIsLoadingBenefits() = isLoadingBenefits
    override fun getIsPurchasing() = isPurchasing
    override fun getIsActive() = isActive
    override fun getIsEnabled() = isEnabled
    override fun getPendingAction() = pendingAction
    override fun getSnackbarMessage() = snackbarMessage
    /**
     * Each call returns the same flow instance, so every collector sees the same values and any
     * write made through one getter reaches all of them.
     */
    override fun getPlans() = plans
    override fun getBenefits() = benefits
    override fun getTollTags() = tollTags
    override fun getSelectedPlan() = selectedPlan
    override fun getSubscriptionPlans() = subscriptionPlans
    override fun getEvents() = events
    override fun dispatch(action: Action2) {}
}
