// Stand-in for a library-internal handle to a held resource (ActionRunnable, type 21): close() frees it.
package app.sync

typealias ResourceHandle = java.io.Closeable
