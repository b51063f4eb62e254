// Stand-in name for Coil's event listener: Coil's own public coil.EventListener.
package listeners

typealias LoadListener = coil.EventListener
