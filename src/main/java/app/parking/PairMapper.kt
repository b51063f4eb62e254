package app.parking

import androidx.lifecycle.P_2

class PairMapper(private val owner: ErrorState, private val source: P_2, private val mode: Int) : Function1<Any?, Unit> {
    override fun invoke(receiver: Any?) {
        when (mode) {
            // Mode 0 puts the received value first in the pair; any other mode puts it second.
            0 -> owner.j(Pair(receiver, source.d()))
            else -> owner.j(Pair(source.d(), receiver))
        }
    }
}
