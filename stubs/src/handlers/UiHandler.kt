// Stand-in for a library's private main-thread Handler subclass; only Handler's own members are used.
package handlers

typealias UiHandler = android.os.Handler
