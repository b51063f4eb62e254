// Stand-in for Material's end-icon delegates (TextInputLayout internals, private to the library):
// animating the end icon.
package endicon

interface Emitter {

    fun animateIcon(animate: Boolean)
}
