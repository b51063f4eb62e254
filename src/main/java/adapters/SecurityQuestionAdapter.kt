package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.belrimex.brireza.R
import com.belrimex.brireza.models.SecurityQuestion

/**
 * The security questions to pick from during sign-up (SecurityQuestionActivity). One question is
 * selected at a time; tapping a row selects it and hands it to [onQuestionClick].
 */
class SecurityQuestionAdapter(
    private val questions: List<SecurityQuestion>,
    private val onQuestionClick: (SecurityQuestion) -> Unit
) : RecyclerView.Adapter<SecurityQuestionAdapter.QuestionViewHolder>() {

    class QuestionViewHolder(val text: AppCompatTextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_security_question, parent, false)
        return QuestionViewHolder(view as AppCompatTextView)
    }

    override fun getItemCount(): Int = questions.size

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        val question = questions[position]
        holder.text.text = question.description
        // The selected question is marked by the row's selected state.
        holder.text.isSelected = question.isSelected
        holder.text.setOnClickListener { select(holder.bindingAdapterPosition) }
    }

    private fun select(position: Int) {
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        questions.forEachIndexed { index, question -> question.isSelected = index == position }
        notifyDataSetChanged()
        onQuestionClick(questions[position])
    }
}
