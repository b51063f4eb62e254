/*
 * Screen for a stored payment card that lets the user start an update of it or confirm its
 * removal. onCreate binds the layout, marks the window secure, and wires the button and the CVV
 * field's keyboard action. It then launches FetchPaymentMeansUseCase on a coroutine under
 * networkListener, with progress shown. The options menu adds a delete entry. showConfirmDialog
 * asks before removal and hands the OK tap to DialogActionListener. submit launches updateScaCard
 * with the account of paymentMeans under the same networkListener.
 */
package com.belrimex.brireza.ui.profile

import app.parking.callbacks.DialogClickListener as DialogActionListener
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import coroutines.CoroutineUtils
import app.network.BaseActivity
import com.google.android.material.button.MaterialButton
import com.belrimex.brireza.R
import com.belrimex.brireza.models.ElmeLinModel
import com.belrimex.brireza.models.PaymentMeans
import com.belrimex.brireza.ui.view.BrireZaField
import app.core2.MultiHolder
import app.di.ScaAuthRepository
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import androidx.activity.enableEdgeToEdge
import com.belrimex.brireza.databinding.ActivityEditCardBinding
import listeners.ClickAction
import app.network3.BrireZaApi2
import app.brireza.settings.EditCardCallback as EditCardLambda
import app.brireza.settings.FetchPaymentMeansUseCase
import app.brireza.settings.updateScaCard
import delegates.ViewModelDelegate
import kotlinx.coroutines.launch
import app.brireza.settings.ViewModelProviderLambda
import app.bridge.ToolbarBinding
import androidx.viewbinding.ViewBindings as ViewFinder

class EditCardActivity : BaseActivity() {

    lateinit var binding: ActivityEditCardBinding
    /**
     * lateinit: reading it before it has been assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dataStore: BrireZaApi2
    /**
     * lateinit as well, with the same rule: it must be assigned before any read.
     */
    lateinit var helper: ScaAuthRepository

    /**
     * The view model is an ElmeLinModel whose provider lambdas are built from this activity.
     */
    val viewModel: ViewModelDelegate = ViewModelDelegate(
        ElmeLinModel::class,
        ViewModelProviderLambda(this, 0),
        EditCardLambda(this, 0),
        ViewModelProviderLambda(this, 1)
    )

    /**
     * The card data that submit reads. It is a default PaymentMeans until another value is
     * assigned.
     */
    var paymentMeans: PaymentMeans = PaymentMeans()

    public override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Inflated without a parent. The frame, linear, text and web views below are only checked
        // for presence and are not kept in the binding.
        val view = layoutInflater.inflate(2131492903, null, false)
        // Id reported when a required view is missing from the layout
        var missingId = 2131296497
        // missingId moves ahead of each lookup, so the exception names the first required view
        // that is absent.
        val button = ViewFinder.findChildViewById<MaterialButton>(view, 2131296497)
        if (button != null) {
            missingId = 2131296515
            val field = ViewFinder.findChildViewById<BrireZaField>(view, 2131296515)
            if (field != null) {
                missingId = 2131296608
                val field1 = ViewFinder.findChildViewById<BrireZaField>(view, 2131296608)
                if (field1 != null) {
                    missingId = 2131296687
                    val field2 = ViewFinder.findChildViewById<BrireZaField>(view, 2131296687)
                    if (field2 != null) {
                        missingId = 2131296705
                        if (ViewFinder.findChildViewById<FrameLayout>(view, 2131296705) != null) {
                            missingId = 2131296928
                            if (ViewFinder.findChildViewById<LinearLayout>(view, 2131296928) != null) {
                                missingId = 2131297044
                                val field3 = ViewFinder.findChildViewById<BrireZaField>(view, 2131297044)
                                if (field3 != null) {
                                    missingId = 2131297324
                                    val toolbarView = ViewFinder.findChildViewById<View>(view, 2131297324)
                                    if (toolbarView != null) {
                                        ToolbarBinding.bind(toolbarView)
                                        missingId = 2131297383
                                        if (ViewFinder.findChildViewById<AppCompatTextView>(view, 2131297383) != null) {
                                            missingId = 2131297688
                                            if (ViewFinder.findChildViewById<WebView>(view, 2131297688) != null) {
                                                val root = view as FrameLayout
                                                // The binding keeps the root, the button and four
                                                // fields, reached below as numberField, nameField,
                                                // expiryField and cvvField.
                                                this.binding = ActivityEditCardBinding(root, button, field, field1, field2, field3)
                                                setContentView(root)
                                                // Keeps card details out of screenshots and the recents screen
                                                window.setFlags(
                                                    WindowManager.LayoutParams.FLAG_SECURE,
                                                    WindowManager.LayoutParams.FLAG_SECURE
                                                )
                                                setupToolbar()
                                                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                                                (binding.button as MaterialButton).setOnClickListener(ClickAction(this, 5))
                                                // Each keyboard action on the CVV field creates and
                                                // invokes EditCardLambda(this, 1).
                                                binding.cvvField.setOnEditorActionCallback { EditCardLambda(this, 1)() }

                                                // Progress goes up before the fetch, so the button
                                                // stays disabled while loading.
                                                setProgressVisible(true)
                                                CoroutineUtils.launch(
                                                    this, networkListener, null,
                                                    FetchPaymentMeansUseCase(this, null), 2
                                                )
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * super runs first, then the delete menu is added; returning true makes the menu show.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.delete, menu)
        return true
    }

    /**
     * All four fields are disabled on every call, whether progress is shown or hidden; only the
     * button follows visible.
     */
    override fun setProgressVisible(visible: Boolean) {
        super.setProgressVisible(visible)
        val binding = this.binding
        binding.numberField.isEnabled = false
        binding.nameField.isEnabled = false
        binding.expiryField.isEnabled = false
        binding.cvvField.isEnabled = false
        (binding.button as MaterialButton).isEnabled = !visible
    }

    /**
     * The negative button has no listener, so No only dismisses the dialog.
     */
    fun showConfirmDialog() {
        AlertDialogBuilder(this)
            .setTitle(R.string.remove_card_title)
            .setMessage(R.string.remove_card_confirm)
            .setPositiveButton(android.R.string.ok, DialogActionListener(this, 6))
            .setNegativeButton(R.string.no, null)
            .show()
    }

    /**
     * Sends the user to the card-update page for the account's payment means; the form is
     * reloaded once the page reports back (see updateScaCard).
     */
    fun submit() {
        // Progress goes up first, so the button cannot be tapped again while the update runs.
        setProgressVisible(true)
        launch(networkListener) { updateScaCard(paymentMeans.account.toString()) }
    }
}
