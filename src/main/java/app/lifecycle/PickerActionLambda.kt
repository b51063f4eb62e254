/*
 * One function object whose action is chosen by key. Key 0 tests a pair's first element against
 * translation. Keys 1 to 3 write translation into a Compose semantics receiver as content
 * description, pane title, or error. Any other key passes translation and a range to
 * StringUtils.substring.
 */
package app.lifecycle

import app.text.StringUtils
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as PropertyReceiver
import androidx.compose.ui.semantics.SemanticsProperties as TranslationKeysExtra
import androidx.compose.ui.semantics.contentDescription
import kotlin.ranges.IntRange

        class PickerActionLambda(
            val translation: String,
            val key: Int
        ) : (Any?) -> Any? {
            /**
             * The argument is cast to the type each key expects, so passing the wrong kind throws
             * ClassCastException.
             */
            override fun invoke(s: Any?): Any? = when (key) {
                0 -> (s as Pair<*, *>).first == translation
                1 -> {
                    (s as PropertyReceiver).contentDescription = translation
                    Unit
                }
                2 -> {
                    val receiver = s as PropertyReceiver
                    receiver.set(TranslationKeysExtra.PaneTitle, translation)
                    // A pane title is paired here with traversal index 0.
                    receiver.set(TranslationKeysExtra.TraversalIndex, 0.0f)
                    Unit
                }
                3 -> {
                    (s as PropertyReceiver).set(TranslationKeysExtra.Error, translation)
                    Unit
                }
                else -> StringUtils.substring(translation, s as IntRange)
            }
        }
