// Stand-in for the library layout type that app.widget.Bindable.getLayout() returns; no member of it
// is called in the tree, it is only handed on.
package app.camera

interface TicketDetailsState
