/*
 * Sets the mediator's value to a Pair of the incoming value and the source's current value: mode 0
 * puts the incoming value first, any other mode second.
 */
package app.parking

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

class PairMapper(private val owner: MediatorLiveData<Any?>, private val source: MutableLiveData<Any?>, private val mode: Int) : Function1<Any?, Unit> {
    override fun invoke(receiver: Any?) {
        when (mode) {
            0 -> owner.setValue(Pair(receiver, source.getValue()))
            else -> owner.setValue(Pair(source.getValue(), receiver))
        }
    }
}
