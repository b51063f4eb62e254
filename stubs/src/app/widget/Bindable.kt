// Stand-in for the library interface whose one method hands back a layout object (the role
// app.ui.Dispatcher takes when its deps is that layout); the interface is internal to its library.
package app.widget

import app.camera.TicketDetailsState

interface Bindable {
    fun getLayout(): TicketDetailsState
}
