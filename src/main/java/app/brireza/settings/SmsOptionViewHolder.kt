package app.brireza.settings

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.carpark.MultiTypeListAdapter
import app.components2.ComponentHolder

/**
 * One SMS reminder option in the reminders list (RemindersActivity): its row is a single text
 * view, held by the binding; owner is the list's adapter, which holds the options.
 */
class SmsOptionViewHolder(
    @JvmField val owner: MultiTypeListAdapter,
    @JvmField val binding: ComponentHolder
) : RecyclerView.ViewHolder(binding.primary as AppCompatTextView)
