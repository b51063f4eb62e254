/*
 * Supplies drawing tools for a SpotlightImageView: an anti-aliased fill paint in a color resource
 * read from the view's context, and the transfer mode that the view class provides. getPaint
 * builds a new Paint on every call.
 */
package app.datetime.picker

import android.graphics.Paint
import androidx.core.content.ContextCompat
import com.belrimex.brireza.R
import com.belrimex.brireza.ui.view.SpotlightImageView

internal class SpotlightSource(
    private val view: SpotlightImageView
)
{
    fun getPaint(): Paint
    {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(view.context, R.color.tl_colorTransparentBlack)
            style = Paint.Style.FILL
        }
    }

    fun getPorterDuffXfermode() = SpotlightImageView.getPaintXfermode(view)
}
