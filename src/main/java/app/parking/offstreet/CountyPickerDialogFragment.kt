/*
 * Shows a bottom-anchored dialog that fills the screen and lists counties read from a bundled JSON
 * asset, with a search field above them. onViewCreated finds the required views, builds the
 * binding, reads and parses the asset and fills the adapter. It then attaches the text watcher,
 * layout manager and divider. The adapter is created lazily and reads selectionListener at that
 * moment, so the listener must be set before the view is created. The binding lives from
 * onViewCreated until onDestroyView, and onCancel uses it to hide the keyboard.
 */
package app.parking.offstreet

import androidx.recyclerview.widget.DividerItemDecoration
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.parking.offstreet.CountyPickerBinding as MultiHolder
import app.parking.FieldTextWatcher
import com.google.gson.Gson
import com.belrimex.brireza.R
import com.belrimex.brireza.models.CountyData
import app.parking.callbacks.DispatchingClickListener
import logging.AppLogger
import java.io.IOException
import java.io.InputStream

class CountyPickerDialogFragment : DialogFragment(R.layout.dialog_county_picker) {
    /**
     * Null outside the view's lifetime. onCancel dereferences it with !!, so it assumes a cancel
     * only comes while the view exists.
     */
    var binding: MultiHolder? = null
    /**
     * Replaced by the parsed asset in onViewCreated. The adapter copies these entries into its own
     * list.
     */
    var counties: List<CountyData> = ArrayList()
    var selectionListener: CountySelectionListener? = null
    /**
     * Built on first access, which happens in onViewCreated. A later change to selectionListener
     * does not reach an adapter that already exists.
     */
    private val adapter: CountyAdapter by lazy {
        CountyAdapter(this, selectionListener)
    }

    /**
     * Created once for each fragment instance and added to the search field every time the view is
     * created.
     */
    private val textWatcher = FieldTextWatcher(this, 6)

    /** The list's adapter, which the search field filters. */
    val countyAdapter: CountyAdapter
        get() = adapter

    companion object {
        const val DEFAULT_STATE = 0

        /**
         * Hides the soft keyboard for the window the given view is attached to. A flags value of 0
         * adds no extra conditions.
         */
        fun hideKeyboard(view: View) {
            val inputMethodManager =
                view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                view.windowToken,
                0
            )
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        hideKeyboard(binding!!.extra as AppCompatEditText)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style only takes effect if it is set before the dialog is built, which is why this
        // is done in onCreate.
        setStyle(
            DialogFragment.STYLE_NO_TITLE,
            R.style.MessageAlertDialogStyle_NoTitleNoButtons
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no views after they are destroyed.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        val dialog = this.dialog
        if (dialog != null) {
            val window = dialog.window

            if (window != null) {
                // The dialog window exists by onResume, so it is sized here. It fills the screen,
                // sits at the bottom and gets a transparent background.
                window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                window.setGravity(Gravity.BOTTOM)
                window.setBackgroundDrawable(
                    ColorDrawable(
                        Color.TRANSPARENT
                    )
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Required views are looked up in turn; missingId holds the one being checked
        var missingId = 2131296407
        val button = ViewBindings.findChildViewById<AppCompatButton>(view, 2131296407)
        if (button != null) {
            missingId = 2131297157
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131297157)
            if (recyclerView != null) {
                missingId = 2131297258
                val searchField = ViewBindings.findChildViewById<AppCompatEditText>(view, 2131297258)
                if (searchField != null) {
                    missingId = 2131297436
                    // This view is only checked for presence and is not stored in the binding.
                    if (ViewBindings.findChildViewById<TextView>(view, 2131297436) != null) {
                        val binding = MultiHolder(view as ConstraintLayout, button, recyclerView, searchField)
                        this.binding = binding

                        binding.primary.setOnClickListener(
                            DispatchingClickListener(27, this, binding)
                        )

                        // If reading fails, the error is logged and json stays null, and parsing
                        // still runs with it.
                        var json: String? = null
                        try {
                            val inputStream: InputStream = requireContext().assets.open(
                                "counties-ireland.json"
                            )
                            // use closes the stream after the whole asset has been read as text.
                            json = inputStream.bufferedReader().use { it.readText() }
                        } catch (e: IOException) {
                            AppLogger.logger.error(e, "Unable to parse JSON")
                        }

                        this.counties = Gson().fromJson(json, CountyListType().type)

                        // Clearing before adding keeps a repeated view creation from duplicating
                        // rows.
                        this.adapter.counties.let { list ->
                            list.clear()
                            list.addAll(counties)
                            adapter.notifyDataSetChanged()
                        }

                        val extra = binding.extra as AppCompatEditText
                        extra.addTextChangedListener(textWatcher)

                        // The list is laid out vertically with a divider between rows.
                        val layoutManager = LinearLayoutManager(context)
                        val secondary = binding.secondary as RecyclerView
                        secondary.layoutManager = layoutManager
                        secondary.adapter = adapter
                        secondary.addItemDecoration(
                            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
                        )
                        return
                    }
                }
            }
        }
        // Reached only when a lookup fails. missingId then names the first view that is absent.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
}
