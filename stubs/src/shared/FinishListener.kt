// Stand-in for a library's private completion listener: told when the work it waits on is finished,
// with the object that finished.
package shared

interface FinishListener {

    fun onFinished(source: Any?)
}
