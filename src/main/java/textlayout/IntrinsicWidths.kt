package textlayout

import androidx.compose.ui.text.MultiParagraphIntrinsics
import androidx.compose.ui.text.ParagraphIntrinsics

/** The widest line the text would take with no width limit (the layout caches read it as a call). */
fun MultiParagraphIntrinsics.maxIntrinsicWidth(): Float = maxIntrinsicWidth

/** The same for a single paragraph. */
fun ParagraphIntrinsics.maxIntrinsicWidth(): Float = maxIntrinsicWidth

/** Whether a font the text resolved has since loaded differently, so the text must be measured again. */
fun MultiParagraphIntrinsics.hasStaleFonts(): Boolean = hasStaleResolvedFonts

/** The same for a single paragraph. */
fun ParagraphIntrinsics.hasStaleFonts(): Boolean = hasStaleResolvedFonts
