// Stand-in for the counters of androidx.lifecycle's ProcessLifecycleOwner (internal to the library),
// which its delayed pause runnable reads: started and resumed activities, whether ON_PAUSE and
// ON_STOP were sent, and the registry the events go to.
package standin.lifecycle

import androidx.lifecycle.LifecycleRegistry

class ProcessLifecycleOwner(@JvmField val registry: LifecycleRegistry) {

    @JvmField
    var startedCounter = 0

    @JvmField
    var resumedCounter = 0

    @JvmField
    var pauseSent = true

    @JvmField
    var stopSent = true
}
