package app.country

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.zalrelor.ui2.formatPhoneCode
import com.belrimex.brireza.R

/**
 * The rows of the country picker, each inflated from [rowLayout] (a flag and a name). [items] is
 * the list shown, which the picker's search replaces; a tapped row goes to [onItemClick].
 */
class CountryListAdapter(private val rowLayout: Int) : RecyclerView.Adapter<CountryListAdapter.CountryViewHolder>() {

    val items = ArrayList<Country>()

    var onItemClick: ((Any?) -> Any?)? = null

    class CountryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val flag: AppCompatImageView? = view.findViewById(R.id.country_flag)
        val name: AppCompatTextView? = view.findViewById(R.id.country_name)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder =
        CountryViewHolder(LayoutInflater.from(parent.context).inflate(rowLayout, parent, false))

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val country = items[position]
        val flag = country.flagResource(holder.itemView.context)
        holder.flag?.let { view ->
            if (flag != 0) view.setImageResource(flag) else view.setImageDrawable(null)
        }
        holder.name?.text = "${country.name} ${country.countryCode.formatPhoneCode()}"
        holder.itemView.setOnClickListener { onItemClick?.invoke(country) }
    }
}
