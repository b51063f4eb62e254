// Stand-in for Compose's AnnotatedString as content capture reports it (ActionRunnable, type 17):
// its string form is the plain text.
package app.text

class AnnotatedText(val text: String) {
    override fun equals(other: Any?): Boolean = other is AnnotatedText && other.text == text

    override fun hashCode(): Int = text.hashCode()

    override fun toString(): String = text
}
