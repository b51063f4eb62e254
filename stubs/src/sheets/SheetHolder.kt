// Stand-in for Material's SideSheetBehavior.StateSettlingTracker (private to the library): the
// state a settling sheet is heading for and whether its settle step is posted.
package sheets

interface SheetHolder {

    val behavior: SideSheetBehavior<*>

    val targetState: Int

    var settlingPosted: Boolean

    fun continueSettlingTo(state: Int)
}
