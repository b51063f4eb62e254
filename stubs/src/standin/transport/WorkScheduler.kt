// Stand-in for Firebase's data transport WorkScheduler (runtime scheduling): schedules the upload of a
// transport context's events.
package standin.transport

interface WorkScheduler {
    fun schedule(context: TransportContext, attemptNumber: Int, force: Boolean)
}
