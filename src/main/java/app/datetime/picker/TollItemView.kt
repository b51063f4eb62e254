/*
 * Renders a TollItemModel through an AvatarCardBinding built lazily on first bind. For a
 * GenericPin, bind shows the toll icon centred inside on the pin's colour. For a PinWithDrawable
 * it hides the avatar and shows the pin's bitmap in statusIcon instead. Both show a count label
 * only when count is set. Models of any other type leave the views unchanged.
 */
package app.datetime.picker

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import app.addvehicle.ViewBindingFactory
import app.zalrelor.ui2.TollItemModel
import app.ui.binding.AvatarCardBinding
import com.belrimex.brireza.R

class TollItemView(
    context: Context
) : LinearLayoutCompat(
    context, null, 0
) {
    /**
     * Built through ViewBindingFactory with selector 3. The cast throws if it yields another
     * binding type.
     */
    private val binding: AvatarCardBinding by lazy {
        ViewBindingFactory(3, context, this).invoke() as AvatarCardBinding
    }

    fun bind(item: TollItemModel) {
        binding.run {
            when (item) {
                is GenericPin -> {
                    avatarImage.setImageResource(R.drawable.toll_icon_adr)
                    avatarImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    nameText.isVisible = (item.count != null)
                    // A null count hides the label but still sets its text to 0.
                    nameText.text = (item.count ?: 0).toString()
                    avatarImage.setBackgroundColor(item.pinColor)
                }

                is PinWithDrawable -> {
                    // The bitmap also goes into avatarImage, which is then stripped of background
                    // and stroke and hidden, so statusIcon is the only visible image.
                    avatarImage.setImageBitmap(item.drawable)
                    avatarImage.setBackgroundColor(Color.TRANSPARENT)
                    avatarImage.strokeWidth = 0f
                    avatarImage.isVisible = false
                    statusIcon.isVisible = true
                    nameText.isVisible = item.count != null
                    nameText.text = (item.count ?: 0).toString()
                    statusIcon.setImageBitmap(item.drawable)
                }
            }
        }
    }
}
