// Stand-in for Firebase's data transport Uploader (runtime scheduling), as the app's shrunk copy of the
// library reads it: [i] is the store of the client health metrics it resets after an upload.
package standin.transport

class Uploader(@JvmField val i: SQLiteEventStore)
