/*
 * Runs the sign-up step where the user picks a security question and types its answer before going
 * on to add a vehicle. The chosen question and its answer live in SignupViewModel.securityQuestion
 * and are written back to the views in onStart. Questions come from the intent and fill a list
 * that opens and closes under the question cell. The Next button is enabled only while the answer
 * is non-empty and no progress is shown. A coroutine runs SecurityQuestionsResultHandler while
 * progress is visible.
 */
package com.belrimex.brireza.ui.signup

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.belrimex.brireza.R
import com.belrimex.brireza.models.CarParkMark
import com.belrimex.brireza.models.SecurityQuestion
import com.belrimex.brireza.ui.vehicle.AddVehicleActivity
import com.belrimex.brireza.ui.vehicle.AddVehicleArgs
import com.belrimex.brireza.ui.view.BrireZaCell
import adapters.SecurityQuestionAdapter
import app.addvehicle.AddVehicleFlow
import app.network.BaseActivity
import app.bridge.ToolbarBinding
import app.signup.handlers.SecurityQuestionsResultHandler
import app.network3.BrireZaApi
import app.signup.handlers.SignupViewModel
import androidx.activity.enableEdgeToEdge
import kotlinx.coroutines.launch

class SecurityQuestionActivity : BaseActivity(), TextWatcher, TextView.OnEditorActionListener {

    lateinit var brireZaApi: BrireZaApi
    /**
     * Set in onCreate once all views are found, so methods that read it must not run before that.
     */
    lateinit var binding: ToolbarBinding

    val viewModel: SignupViewModel by viewModels { viewModelFactory }

    /**
     * Runs after every edit, including setText in onStart, so the stored answer and the Next
     * button's state both follow the field.
     */
    override fun afterTextChanged(s: Editable?) {
        val value = s != null && s.isNotEmpty()
        (binding.nextButton as MaterialButton).setEnabled(value)
        viewModel.securityQuestion.answer = s.toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        val inflate = layoutInflater.inflate(R.layout.activity_security_question, null, false)

        // The first required child view that is not found is reported below
        var missingId = R.id.brireZaCell
        // Each lookup sets missingId before it runs, so the first missing view is the one named in
        // the exception. The answer label and both titles are only checked for presence.
        val brireZaCell = ViewBindings.findChildViewById<BrireZaCell>(inflate, R.id.brireZaCell)
        if (brireZaCell != null) {
            missingId = R.id.next
            val next = ViewBindings.findChildViewById<MaterialButton>(inflate, R.id.next)
            if (next != null) {
                missingId = R.id.answer
                val answer = ViewBindings.findChildViewById<AppCompatEditText>(inflate, R.id.answer)
                if (answer != null) {
                    missingId = R.id.answerLabel
                    if (ViewBindings.findChildViewById<AppCompatImageView>(inflate, R.id.answerLabel) != null) {
                        missingId = R.id.recyclerView
                        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(inflate, R.id.recyclerView)
                        if (recyclerView != null) {
                            missingId = R.id.toolbar
                            val toolbar = ViewBindings.findChildViewById<View>(inflate, R.id.toolbar)
                            if (toolbar != null) {
                                ToolbarBinding.bind(toolbar)
                                missingId = R.id.questionTitle
                                if (ViewBindings.findChildViewById<AppCompatTextView>(inflate, R.id.questionTitle) != null) {
                                    missingId = R.id.answerTitle
                                    if (ViewBindings.findChildViewById<AppCompatTextView>(inflate, R.id.answerTitle) != null) {
                                        val view = inflate as LinearLayout

                                        this.binding = ToolbarBinding(
                                            view,
                                            brireZaCell,
                                            next,
                                            answer,
                                            recyclerView,
                                            24
                                        )

                                        // The layout must be the content view before setupToolbar,
                                        // which works on the toolbar inside it.
                                        setContentView(view)
                                        setupToolbar()
                                        supportActionBar?.setDisplayHomeAsUpEnabled(true)

                                        val key = binding

                                        (key.nextButton as MaterialButton).setOnClickListener { openAddVehicle() }

                                        val questions =
                                            intent.getParcelableArrayListExtra<SecurityQuestion>("ARG_QUESTIONS")

                                        // With no questions, or an empty list, the list is never
                                        // filled.
                                        if (questions != null && questions.isNotEmpty()) {
                                            populateQuestions(questions)
                                        }

                                        val answerInput = key.answerInput as AppCompatEditText

                                        answerInput.addTextChangedListener(this)
                                        answerInput.setOnEditorActionListener(this)

                                        // The list of questions opens only by tapping this cell,
                                        // and only while it is enabled.
                                        val questionCell = key.questionCell as BrireZaCell

                                        questionCell.setEnabled(false)
                                        questionCell.setOnClickListener { toggleList() }

                                        // Showing progress also disables Next, through the
                                        // override below.
                                        setProgressVisible(true)

                                        // The job runs in lifecycleScope, so it is cancelled when
                                        // the activity is destroyed. Progress is hidden only if
                                        // the handler returns normally.
                                        lifecycleScope.launch(networkListener) {
                                            SecurityQuestionsResultHandler(this@SecurityQuestionActivity).invoke(this)
                                            setProgressVisible(false)
                                        }
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onEditorAction(
        view: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // The Done action moves on only when the field has text. This method returns false in
        // every case, so the action is never reported as handled.
        if (actionId == EditorInfo.IME_ACTION_DONE && view != null) {
            val text = view.text
            if (text != null && text.length > 0) {
                openAddVehicle()
            }
        }
        return false
    }

    /**
     * Runs on every start, including a return from the next screen, so the views show what the
     * view model holds. A null description shows the placeholder label.
     */
    override fun onStart() {
        super.onStart()
        val securityQuestion = viewModel.securityQuestion

        (binding.questionCell as BrireZaCell).setLabel(securityQuestion.description ?: getString(R.string.label_security_question_placeholder))

        (binding.answerInput as AppCompatEditText).setText(securityQuestion.answer)
    }

    /**
     * While progress shows, Next is forced off. Once it is hidden, Next keeps its current state.
     * For example, calling true and then false leaves it disabled until the answer text changes.
     */
    override fun setProgressVisible(visible: Boolean) {
        super.setProgressVisible(visible)
        val nextButton = binding.nextButton as MaterialButton
        val value = if (!visible) nextButton.isEnabled() else false
        nextButton.setEnabled(value)
    }

    /**
     * Marks the question whose ID matches the one already in the view model as selected and
     * enables the answer field for it. It then attaches a vertical list (orientation 1) with an
     * adapter that reports taps to onQuestionClick.
     */
    fun populateQuestions(items: ArrayList<SecurityQuestion>) {
        if (items.isNotEmpty()) {
            (binding.questionCell as BrireZaCell).setEnabled(true)

            for (question: SecurityQuestion in items) {
                if (question.securityQuestionId == viewModel.securityQuestion.securityQuestionId) {
                    question.isSelected = true

                    (binding.answerInput as AppCompatEditText).setEnabled(true)
                }
            }

            val recyclerView = binding.rvSecurityQuestions as RecyclerView

            // Animates the layout change in the list's parent.
            TransitionManager.beginDelayedTransition(recyclerView.parent as ViewGroup, null)

            val context: android.content.Context = recyclerView.context
            val linearLayoutManager = LinearLayoutManager(context, 1, false)
            recyclerView.setLayoutManager(linearLayoutManager)

            val securityQuestionAdapter =
                SecurityQuestionAdapter(items, ::onQuestionClick)

            recyclerView.setAdapter(securityQuestionAdapter)
        }
    }

    // Picks the tapped question and lets the user type the answer
    private fun onQuestionClick(question: SecurityQuestion) {
        // Replaces any earlier choice. The stored question carries its own answer field, which
        // afterTextChanged writes to next. toggleList then closes the list.
        viewModel.securityQuestion = question
        (binding.questionCell as BrireZaCell).setLabel(question.description ?: getString(R.string.label_security_question_placeholder))
        (binding.answerInput as AppCompatEditText).setEnabled(true)
        toggleList()
    }

    fun openAddVehicle() {
        // The car park mark may be absent, in which case null goes into the arguments, which are
        // sent with the sign-up flow under the key addVehiclesArgs.
        val carParkMark = intent.extras?.getParcelable<CarParkMark>("OSP_MARK_SELECTED_ARG")
        val activity = AddVehicleActivity::class.java

        val arg = AddVehicleArgs(
            carParkMark,
            AddVehicleFlow.SIGN_UP
        )

        val intent = Intent(this, activity)

        intent.putExtra("addVehiclesArgs", arg)
        startActivity(intent)
    }

    fun toggleList() {
        TransitionManager.beginDelayedTransition((binding.rvSecurityQuestions as RecyclerView).parent as ViewGroup, null)

        val recyclerView = binding.rvSecurityQuestions as RecyclerView
        // 8 is View.GONE and 0 is View.VISIBLE, so each call flips the list between hidden and
        // shown, with an animation.
        val value = if (recyclerView.getVisibility() == View.VISIBLE) 8 else 0
        recyclerView.setVisibility(value)
    }

    /**
     * This callback and the next are empty but required by TextWatcher. All the work happens in
     * afterTextChanged.
     */
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {

    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {}
}
