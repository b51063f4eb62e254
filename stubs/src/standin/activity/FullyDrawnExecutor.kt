// Stand-in for androidx.activity's ComponentActivity.ReportFullyDrawnExecutorImpl (private to the
// library): the runnable waiting for the next frame to report the activity fully drawn.
package standin.activity

class FullyDrawnExecutor {

    @JvmField
    var currentRunnable: Runnable? = null
}
