/*
 * Implements one zero-argument function class that serves many call sites, with id choosing the
 * branch and target holding whatever that branch needs. Most branches hand back the captured
 * fragment or dialog, or resolve a ViewModelStoreOwner through a producer or a nested
 * DispatchingLambda, so owners can be chained and are resolved only when invoke runs. Other
 * branches do small tasks: they build navigation objects, read fragment arguments, set up a layer
 * holder, pick a paging event or signal invalidation. Branch 8 sends pending observer
 * notifications. Nothing is checked at construction, so a target of the wrong type fails with
 * ClassCastException only when invoke runs.
 */
package app.vehicle.actions

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.NavHostFragment
import app.compose.lambdas.LoadType
import app.compose.lambdas.PageInsertEvent
import app.compose.lambdas.PagingChannel
import app.compose.lambdas.PagingEvent
import app.compose.lambdas.PagingEventState
import app.compose.lambdas.PagingSession
import app.mobility.detail.MobilityAssetDetailFragment
import com.belrimex.brireza.ui.home.mobility.end_trip.EndTripDialog
import com.belrimex.brireza.ui.home.mobility.permission_required.PermissionRequiredFragment
import com.belrimex.brireza.ui.home.mobility.pitstop.PitstopInfoDialog
import com.belrimex.brireza.ui.signup.PrivacyFragment
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.jvm.internal.Lambda
import layers.LayerHolder
import layers.LayerNode
import maplayers.MapLayersDialog
import androidx.navigation.NavController as NavigationController
import androidx.navigation.NavDeepLink as NavigationDeepLink
import androidx.navigation.NavInflater as NavigationInflater
import nodes.NodeOwners
import observers.ObservedState
import observers.ObserverScope
import observers.OnPositionedDispatcher
import owners.AndroidOwner
import parentproducers.ParentOwnerProducer
import brireza.ui.stationdetail.StationDetailDialogFragment
import popup.PopupLayout
import producers.OwnerProducer
import storeproducers.StoreOwnerProducer
import values.ValueHolder

/**
 * Shared [Function0] whose result is chosen by [id]: most branches return the captured
 * owner, fragment or value, the others run the captured work.
 */
class DispatchingLambda(val target: Any, val id: Int) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Wraps a function under id 25, so invoking the result runs that function and turns an
     * SSLPeerUnverifiedException into an empty list.
     */
    constructor(function: Function0<*>) : this(function, 25)

    override fun invoke(): Any? {
        return when (id) {
            // Ids 0, 5, 13, 16, 18 and 28 return the captured fragment or dialog itself, cast to
            // the type expected for that id.
            0 -> target as ChangeVehicleFragment
            // Ids 1, 6, 14, 17, 19 and any id without its own branch delegate to a nested
            // DispatchingLambda and cast its result to ViewModelStoreOwner.
            1 -> (target as DispatchingLambda).invoke() as ViewModelStoreOwner
            // Ids 2, 3, 4, 9 and 27 ask a producer for the owner instead; the cast fails if the
            // producer returns something that is not a ViewModelStoreOwner.
            2 -> (target as OwnerProducer).invoke() as ViewModelStoreOwner
            3 -> (target as OwnerProducer).invoke() as ViewModelStoreOwner
            4 -> (target as OwnerProducer).invoke() as ViewModelStoreOwner
            5 -> target as PrivacyFragment
            6 -> (target as DispatchingLambda).invoke() as ViewModelStoreOwner
            7 -> {
                val holder = target as ValueHolder
                val reader = holder.reader
                val value = holder.value
                // The holder must already have a value; otherwise invoke throws rather than
                // passing null to the reader.
                if (value == null) {
                    throw IllegalArgumentException("Value should be initialized")
                }
                reader.read(holder, value)
            }
            8 -> {
                // Delivers every invalidated scope to its observer until no further changes are pending.
                do {
                    val observer = target as OnPositionedDispatcher
                    // Synchronized is reentrant, so a nested call on the same thread gets past the
                    // lock, sees the flag already set and skips straight to the drain check; other
                    // threads wait for the lock.
                    synchronized(observer.observedScopeMaps) {
                        if (!observer.sendingNotifications) {
                            observer.sendingNotifications = true
                            try {
                                val scopeMaps = observer.observedScopeMaps
                                val size = scopeMaps.size
                                if (size > 0) {
                                    val content = scopeMaps.content
                                    var index = 0
                                    do {
                                        val scope = content[index] as ObserverScope
                                        val invalidated = scope.invalidated
                                        val elements = invalidated.elements
                                        val metadata = invalidated.metadata
                                        // Metadata holds one more long than the groups scanned, so
                                        // lastIndex is size minus 2. With fewer than two longs no
                                        // group is read, but the set is still cleared.
                                        val lastIndex = metadata.size - 2
                                        if (lastIndex >= 0) {
                                            var groupIndex = 0
                                            // Each metadata long covers 8 slots; a byte below 0x80 marks a used slot.
                                            while (true) {
                                                var slot = metadata[groupIndex]
                                                // A whole group is passed over when every byte has
                                                // its top bit set and its lowest bit clear, since
                                                // then none of its eight slots is in use.
                                                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                    // Groups before the last read 8 slots and the last
                                                    // reads 7. With lastIndex 1, group 0 gives (0 -
                                                    // 1).inv() = 0, which shifts to 0, so 8. Group 1
                                                    // gives 0.inv() = -1, which shifts to 1, so 7.
                                                    val slotCount = 8 - (groupIndex - lastIndex).inv().ushr(31)
                                                    for (slotIndex in 0 until slotCount) {
                                                        if ((slot and 0xffL) < 128L) {
                                                            // Slot s of group g maps to element g * 8 + s, so
                                                            // slot 3 of group 2 is element 19.
                                                            val element = elements[(groupIndex shl 3) + slotIndex]
                                                            scope.onChanged.invoke(element)
                                                        }
                                                        slot = slot shr 8
                                                    }
                                                    // Only the last group reads fewer than 8 slots, so
                                                    // this ends the scan after it. When that group had
                                                    // no used slot, the groupIndex check below ends it
                                                    // instead.
                                                    if (slotCount != 8) {
                                                        break
                                                    }
                                                }
                                                if (groupIndex == lastIndex) {
                                                    break
                                                }
                                                groupIndex++
                                            }
                                        }
                                        // Each invalidated set is cleared only after all its
                                        // elements are delivered. If an onChanged callback throws,
                                        // this scope and the later ones stay uncleared, while
                                        // finally still resets the flag.
                                        invalidated.clear()
                                    } while (++index < size)
                                }
                            } finally {
                                observer.sendingNotifications = false
                            }
                        }
                    }
                } while (OnPositionedDispatcher.drainChanges(target as OnPositionedDispatcher))
                Unit
            }
            9 -> (target as StoreOwnerProducer).invoke() as ViewModelStoreOwner
            10 -> {
                val popupLayout = target as PopupLayout
                // Gives true only when the parent coordinates exist and are attached and the popup
                // content size is set; if any of these is missing, it gives false.
                val coordinates = PopupLayout.parentCoordinatesOf(popupLayout)
                (if (coordinates != null && coordinates.isAttached) coordinates else null) != null &&
                    popupLayout.popupContentSize != null
            }
            11 -> {
                val navController = target as NavigationController
                // Each call builds a new inflater from the controller's context and navigator
                // provider.
                NavigationInflater(navController.context, navController.navigatorProvider)
            }
            12 -> {
                val uriPattern = target as String
                // Each call builds a new deep link from the captured URI pattern string.
                NavigationDeepLink(uriPattern)
            }
            13 -> target as MapLayersDialog
            14 -> (target as DispatchingLambda).invoke() as ViewModelStoreOwner
            15 -> {
                // The fragment's own controller, built on first access: bound to the fragment's
                // lifecycle and ViewModelStore, with the dialog and fragment navigators, the back
                // stack restored from saved state and the graph id from saved state or arguments.
                (target as NavHostFragment).navController
            }
            16 -> target as StationDetailDialogFragment
            17 -> (target as DispatchingLambda).invoke() as ViewModelStoreOwner
            18 -> target as EndTripDialog
            19 -> (target as DispatchingLambda).invoke() as ViewModelStoreOwner
            20 -> {
                // Reads the session's current paging state and keeps only the last of its page
                // events.
                val eventState = ((target as PagingSession).state.record as ObservedState).value as PagingEventState
                val event = eventState.toPageEvents().lastOrNull() as PagingEvent<*>?
                if (event != null && event is PageInsertEvent) {
                    val refresh = LoadType.REFRESH
                    if (event.loadType == refresh) {
                        return event
                    }
                }
                null
            }
            21 -> {
                val invalidateEvents = (target as PagingChannel).invalidateEvents
                // Sends a single Unit signal to the invalidate events. The tryEmit result is
                // discarded, so a rejected emission is not retried.
                invalidateEvents.tryEmit(Unit)
                Unit
            }
            22 -> {
                val node = target as LayerNode
                // The holder is created once per node and stored on it, so later calls reuse the
                // same one.
                var layerHolder = node.layerHolder
                if (layerHolder == null) {
                    layerHolder = LayerHolder()
                    node.layerHolder = layerHolder
                }
                // A graphics context is attached only while the holder has none: the holder is
                // released first, then given the owner's context. requireOwner is reached only on
                // this path.
                if (layerHolder.graphicsContext == null) {
                    val graphicsContext = (NodeOwners.requireOwner(node) as AndroidOwner).graphicsContext
                    layerHolder.release()
                    layerHolder.graphicsContext = graphicsContext
                }
                layerHolder
            }
            23 -> {
                // Ids 23 and 26 return the fragment's arguments, throwing IllegalStateException
                // with the fragment in the message when none were set.
                val fragment: Fragment = target as PermissionRequiredFragment
                val arguments = fragment.arguments
                if (arguments == null) {
                    throw IllegalStateException("Fragment $fragment has null arguments")
                }
                arguments
            }
            // Returns the captured list unchanged.
            24 -> target as List<*>
            25 -> {
                // Only a peer-verification failure is turned into an empty list. Other exceptions,
                // and the ClassCastException from a non-list result, still reach the caller.
                val list: List<*> = try {
                    (target as Function0<*>).invoke() as List<*>
                } catch (e: SSLPeerUnverifiedException) {
                    emptyList<Any>()
                }
                list
            }
            26 -> {
                val fragment: Fragment = target as PitstopInfoDialog
                val arguments = fragment.arguments
                if (arguments == null) {
                    throw IllegalStateException("Fragment $fragment has null arguments")
                }
                arguments
            }
            27 -> (target as ParentOwnerProducer).invoke() as ViewModelStoreOwner
            28 -> target as MobilityAssetDetailFragment
            else -> (target as DispatchingLambda).invoke() as ViewModelStoreOwner
        }
    }
}
