package app.parking

import androidx.lifecycle.MutableLiveData

class PairMapper(private val owner: ErrorState, private val source: MutableLiveData<Any?>, private val mode: Int) : Function1<Any?, Unit> {
    override fun invoke(receiver: Any?) {
        when (mode) {
            // Mode 0 puts the received value first in the pair; any other mode puts it second.
            0 -> owner.j(Pair(receiver, source.getValue()))
            else -> owner.j(Pair(source.getValue(), receiver))
        }
    }
}
