/*
 * View model holding the pitstop use case and one lazily built events stream, which getEvents and
 * effects both return.
 */
package app.pitstop

import app.homeactions.DependencyFactory
import app.network.BaseViewModel
import app.parking.SingleEventLiveData
import app.parking2.ActiveStateCheckHolder

public class PitstopViewModel(public val initiatePitstopUsecase: ActiveStateCheckHolder) : BaseViewModel() {
    /**
     * DependencyFactory(5) builds the stream on first access; lazy then keeps that one instance.
     */
    public val eventsDelegate: Lazy<Any?> = lazy(DependencyFactory(5))

    public fun getEvents(): SingleEventLiveData<Any?> {
        return eventsDelegate.value as SingleEventLiveData<Any?>
    }

    /** The one-off events the lock-bike dialog shows (PitstopLockBikeDialog updateEffect). */
    public fun effects(): SingleEventLiveData<Any?> = getEvents()
}
