package widget

import android.graphics.Rect
import android.view.View
import androidx.cardview.widget.CardView

/**
 * The parts of a CardView's padding it keeps to itself: the shadow insets and the content padding
 * it adds to them, and the plain view padding (CardView's own setPadding does nothing).
 */
object CardInsets {
    @JvmStatic
    fun shadowBounds(card: CardView): Rect = rectField(card, "mShadowBounds")

    @JvmStatic
    fun contentPadding(card: CardView): Rect = rectField(card, "mContentPadding")

    /** Sets the view's padding the way CardView does internally, past its no-op override. */
    @JvmStatic
    fun setViewPadding(card: CardView, left: Int, top: Int, right: Int, bottom: Int) {
        val method = View::class.java.getDeclaredMethod(
            "internalSetPadding", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
        )
        method.isAccessible = true
        method.invoke(card, left, top, right, bottom)
    }

    private fun rectField(card: CardView, name: String): Rect {
        val field = CardView::class.java.getDeclaredField(name)
        field.isAccessible = true
        return field.get(card) as Rect
    }
}
