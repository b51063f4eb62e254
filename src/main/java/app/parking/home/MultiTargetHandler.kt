/*
 * Routes many unrelated callbacks and helpers through one class: each constructor stores an object
 * in target and picks a mode, and each method casts target to the one type it needs. Calling a
 * method whose type does not match the stored target fails with a ClassCastException, so callers
 * must pair each instance with the methods that fit its constructor. Only logEvent and toString
 * branch on mode. The target is shared mutable state: the int constructor fills it for some modes,
 * and close clears it.
 */
package app.parking.home

import standin.measurement.MeasurementSdk.OnEventListener as d_2
import com.google.android.gms.common.internal.CancelTokenProxy as H_2
import app.parking.home.ScopeMapStorage as F_2
import app.parking.home.ScopeSet as J_2
import android.location.Location
import android.os.BadParcelableException
import android.os.Bundle
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.View
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import app.parking.nav.FetchNearbyOffStreetParking as FetchNearbyOffStreetParkingAction
import app.parking.nav.UpdateDefaultOspVehicle
import app.vehicle.actions.VehicleSelectedListener
import standin.glide.ImageHeaderReader.EndOfFileException
import standin.measurement.MeasurementSdk.EventListenerWrapper as g0_2
import standin.measurement.MeasurementSdk as h0_2
import standin.measurement.MeasurementSdk.RegisterListenerTask as i0_2
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.material.card.MaterialCardView
import com.belrimex.brireza.models.Vehicle
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Objects
import standin.measurement.Measurement as d0_2
import standin.measurement.Measurement.Service as f1_2
import standin.measurement.Measurement.Scion as r0_2
import androidx.appcompat.view.menu.BaseMenuPresenter
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.view.menu.SubMenuBuilder
import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks
import androidx.collection.MutableScatterSet
import androidx.viewbinding.ViewBinding
import androidx.work.Logger
import androidx.work.impl.constraints.controllers.BatteryChargingController
import androidx.work.impl.constraints.controllers.BatteryNotLowController
import androidx.work.impl.constraints.controllers.ConstraintController
import androidx.work.impl.constraints.controllers.NetworkConnectedControllerPre28
import androidx.work.impl.constraints.controllers.NetworkMeteredControllerPre28
import androidx.work.impl.constraints.controllers.NetworkNotRoamingControllerPre28
import androidx.work.impl.constraints.controllers.NetworkUnmeteredControllerPre28
import androidx.work.impl.constraints.controllers.StorageNotLowController
import androidx.work.impl.constraints.trackers.Trackers
import androidx.work.impl.model.WorkSpec
import app.appbar.MenuPresenterFields
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.google.android.gms.common.internal.ICancelToken
import com.google.android.gms.common.wrappers.Wrappers
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import standin.glide.ImageHeaderReader
import standin.maps.UiSettingsDelegate
import standin.measurement.Measurement.LogEventTask

class MultiTargetHandler(
    private var target: Any?,
    private val mode: Int
) : VehicleSelectedListener, ImageHeaderReader, Continuation<Any?, Any?>, OnCanceledListener, MenuPresenter.Callback,
    ViewBinding {

    /**
     * Wraps the service's n0 in mode 18. logEvent's default branch then casts the target back to
     * the service type, so that branch needs an instance holding a service.
     */
    constructor(service: f1_2) : this(service.n0, 18)

    /**
     * Sets a target only for modes 14, 16 and 17. Any other mode passed here leaves target null
     * until something else assigns it.
     */
    constructor(mode: Int) : this(null, mode) {
        when (mode) {
            14 -> {
                target = F_2()
            }
            16 -> {
                target = DeviceQuirks.get(SmallDisplaySizeQuirk::class.java)
            }
            17 -> {
                val quirk = DeviceQuirks.get(ExtraCroppingQuirk::class.java)
                target = quirk
            }
        }
    }

    /**
     * Mode 6 holds up to seven controllers; the four network ones share one tracker, if any.
     */
    constructor(trackers: Trackers) : this(
        listOfNotNull(
            BatteryChargingController(trackers.batteryChargingTracker),
            BatteryNotLowController(trackers.batteryNotLowTracker),
            StorageNotLowController(trackers.storageNotLowTracker),
            trackers.networkStateTracker?.let { NetworkConnectedControllerPre28(it) },
            trackers.networkStateTracker?.let { NetworkUnmeteredControllerPre28(it) },
            trackers.networkStateTracker?.let { NetworkNotRoamingControllerPre28(it) },
            trackers.networkStateTracker?.let { NetworkMeteredControllerPre28(it) }
        ),
        6
    )

    /**
     * The primary constructor runs first, so the order is set on the same buffer that is stored as
     * the mode 1 target.
     */
    constructor(buffer: ByteBuffer) : this(buffer, 1) {
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    /**
     * A submenu's root menu is closed first, with false, before the presenter's callback hears of
     * the close. If the presenter has no callback, only that root close happens.
     */
    override fun onCloseMenu(menu: MenuBuilder, closing: Boolean) {
        if (menu is SubMenuBuilder) {
            menu.rootMenu.close(false)
        }
        (target as BaseMenuPresenter).callback?.onCloseMenu(menu, closing)
    }

    /**
     * The vehicle update is dispatched before the nearby off-street parking fetch, so the fetch is
     * issued after the default vehicle has been changed.
     */
    override fun onVehicleSelected(vehicle: Vehicle) {
        val easyTripFragment = target as EasyTripFragment
        easyTripFragment.parkingViewModel.onAction(UpdateDefaultOspVehicle(vehicle))
        easyTripFragment.parkingViewModel.onAction(FetchNearbyOffStreetParkingAction("EasyTrip"))
    }

    // Adds the value to the key's entry, turning the entry into a set once it holds several values.
    fun put(key: Any?, value: Any?) {
        val map = target as F_2
        // A negative result means the key is absent. Its bitwise inverse is the slot that is then
        // written, for example -4 inverts to 3.
        val index = map.e(key)
        val isNew = index < 0
        val existing = if (isNew) null else map.c[index]
        var newValue = value
        if (existing != null) {
            // A set entry is kept and the new value is passed to its d. A single entry that equals
            // the new value stays unchanged, so adding the same value twice does not create a set.
            if (existing is MutableScatterSet<*>) {
                existing.d(value)
                newValue = existing
            } else if (existing != value) {
                val values = J_2()
                values.d(existing)
                values.d(value)
                newValue = values
            } else {
                newValue = existing
            }
        }
        if (isNew) {
            val slot = index.inv()
            map.b[slot] = key
            map.c[slot] = newValue
        } else {
            map.c[index] = newValue
        }
    }

    /**
     * Skips at most what is left in the buffer and reports how far it moved. For example, with 10
     * bytes remaining and a count of 25, it advances 10 and returns 10.
     */
    override fun c(count: Long): Long {
        val byteBuffer = target as ByteBuffer
        val skipped = minOf(byteBuffer.remaining().toLong(), count).toInt()
        byteBuffer.position(byteBuffer.position() + skipped)
        return skipped.toLong()
    }

    /**
     * Returns true only when no controller both has a constraint for the work and is currently
     * constrained, so an empty controller list always allows the work. Blocking controllers are
     * logged by class name.
     */
    fun checkConstraints(work: WorkSpec): Boolean {
        val iterable = target as Iterable<ConstraintController>
        val list = ArrayList<ConstraintController>()

        for (constraintController in iterable) {
            if (constraintController.hasConstraint(work) && constraintController.isCurrentlyConstrained(work)) {
                list.add(constraintController)
            }
        }

        if (list.isNotEmpty()) {
            Logger.get().debug(
                Logger.tagWithPrefix("WorkConstraintsTracker"),
                "Work " + work.id + " constrained by " + list.joinToString { it.javaClass.simpleName }
            )
        }

        return list.isEmpty()
    }

    // Hands out the held stream once and forgets it.
    fun close(): InputStream? {
        // A second call returns null, because the first call cleared the target.
        val stream = target as InputStream?
        target = null
        return stream
    }

    /**
     * Reads one byte as unsigned by masking with 255, so a stored -1 comes back as 255. It throws
     * EndOfFileException when nothing is left.
     */
    override fun f(): Short {
        val byteBuffer = target as ByteBuffer
        if (byteBuffer.remaining() < 1) {
            throw EndOfFileException()
        }
        return (byteBuffer.get().toInt() and 255).toShort()
    }

    override fun g(): Int {
        // Two bytes are read high byte first, so 0x12 followed by 0x34 gives 0x1234, which is
        // 4660. If only one byte is left, that byte is consumed before the second read throws.
        return f().toInt() shl 8 or f().toInt()
    }

    fun addEventListener(listener: d_2) {
        val sdk = target as h0_2
        val wrapper: g0_2
        // The duplicate check and the add share one lock on the list. Two threads cannot both
        // register the same listener, since listeners are matched by equals on each pair's first
        // element.
        synchronized(sdk.e) {
            for (i in 0 until sdk.e.size) {
                if (listener.equals((sdk.e.get(i) as Pair<*, *>).first)) {
                    Log.w(sdk.a, "OnEventListener already registered.")
                    return
                }
            }
            wrapper = g0_2(listener)
            sdk.e.add(Pair(listener, wrapper))
        }
        if (sdk.h != null) {
            try {
                sdk.h.registerOnMeasurementEventListener(wrapper)
                return
            } catch (e: Exception) {
                // Only the listed exception types are logged and passed on to the fallback below.
                // Any other exception is rethrown to the caller.
                if (e !is RemoteException && e !is BadParcelableException && e !is IllegalArgumentException &&
                    e !is IllegalStateException && e !is NetworkOnMainThreadException &&
                    e !is NullPointerException && e !is SecurityException && e !is UnsupportedOperationException
                ) {
                    throw e
                }
                Log.w(
                    sdk.a,
                    "Failed to register event listener on calling thread. Trying again on the dynamite thread."
                )
            }
        }
        // Fall back to registering on the dynamite thread.
        sdk.e(i0_2(sdk, wrapper, 3))
    }

    /**
     * Returns false when the key has no entry. For a set entry it returns j's result and removes
     * the key only when b then also holds. A single entry is removed only when it equals the
     * value.
     */
    fun remove(key: Any?, value: Any?): Boolean {
        val map = target as F_2
        val existing = map.b(key)
        var removed = false
        if (existing == null) {
            return false
        }
        if (existing is MutableScatterSet<*>) {
            val removedFromSet = existing.j(value)
            if (removedFromSet && existing.b()) {
                map.g(key)
            }
            return removedFromSet
        }
        if (existing.equals(value)) {
            map.g(key)
            removed = true
        }
        return removed
    }

    // Removes the scope from every entry, dropping entries left without scopes.
    fun removeScope(scope: Any?) {
        val map = target as F_2
        val metadata = map.a
        // Groups 0 through size - 2 are scanned. Each long holds 8 one-byte slot entries, and a
        // byte with its top bit clear marks an occupied slot.
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var group = 0
            while (true) {
                var slots = metadata[group]
                // A byte with its top bit set and its lowest bit clear gives a set marker bit. The
                // group is skipped when all 8 bytes give it, for example a group made only of 0x80
                // bytes.
                if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // Gives 8 for every group before the last one and 7 for the last one. At group
                    // == lastIndex, the inverse of 0 is -1, and -1 ushr 31 is 1.
                    val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        if ((0xffL and slots) < 128L) {
                            // The slot index is group * 8 + slot, so slot 2 of group 3 is index
                            // 26.
                            val index = (group shl 3) + slot
                            val value = map.c[index]
                            val isEmpty: Boolean
                            if (value is MutableScatterSet<*>) {
                                value.j(scope)
                                isEmpty = value.b()
                            } else {
                                // A single entry is matched by identity, not equals, unlike in
                                // remove.
                                isEmpty = value === scope
                            }
                            if (isEmpty) {
                                map.h(index)
                            }
                        }
                        slots = slots shr 8
                    }
                    // A short count is only possible in the last group, so scanning stops there.
                    if (slotCount != 8) {
                        return
                    }
                }
                if (group == lastIndex) {
                    return
                }
                group++
            }
        }
    }

    // Sends remote call 8 with the given flag.
    fun setRemoteOption(enabled: Boolean) {
        try {
            val delegate = target as UiSettingsDelegate
            // The flag is written after whatever D() has already put into the parcel. A
            // RemoteException is rethrown unchecked as RuntimeRemoteException.
            val parcel = delegate.D()
            parcel.writeInt(if (enabled) 1 else 0)
            delegate.H(parcel, 8)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        val presenter = target as BaseMenuPresenter
        // Returns false for the presenter's own menu, matched by identity. For other menus, the
        // submenu's item id is recorded before the callback is asked, and false is returned when
        // there is no callback.
        if (menu === MenuPresenterFields.menu(presenter)) {
            return false
        }
        MenuPresenterFields.setOpenSubMenuId(presenter, (menu as SubMenuBuilder).item.itemId)
        val callback = presenter.callback
        if (callback != null) {
            return callback.onOpenSubMenu(menu)
        }
        return false
    }

    // Sends remote call 2 with the flag off.
    fun resetSecondRemoteOption() {
        try {
            val delegate = target as UiSettingsDelegate
            val parcel = delegate.D()
            parcel.writeInt(0)
            delegate.H(parcel, 2)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    // Sends remote call 3 with the flag off.
    fun resetThirdRemoteOption() {
        try {
            val delegate = target as UiSettingsDelegate
            val parcel = delegate.D()
            parcel.writeInt(0)
            delegate.H(parcel, 3)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun getRoot(): View {
        return target as MaterialCardView
    }

    /**
     * Sends transaction code 2 with flag 1, which IBinder defines as FLAG_ONEWAY. The parcel is
     * recycled even when transact throws, and a RemoteException is dropped.
     */
    override fun onCanceled() {
        val listener = target as ICancelToken
        try {
            val proxy = listener as H_2
            val parcel = proxy.obtainData()
            try {
                proxy.asBinder().transact(2, parcel, null, 1)
            } finally {
                parcel.recycle()
            }
        } catch (_: RemoteException) {
        }
    }

    fun logEvent(appId: String?, name: String?, params: Bundle?) {
        when (mode) {
            // Mode 19 accepts only an empty app id, and any other id throws. The call is passed to
            // the scion's M with the current time.
            19 -> {
                val empty = TextUtils.isEmpty(appId)
                val scion = target as r0_2
                if (!empty) {
                    throw IllegalStateException("Unexpected call on client side")
                }
                scion.M("auto", "_err", params, true, true, System.currentTimeMillis())
            }
            else -> {
                val empty = TextUtils.isEmpty(appId)
                val service = target as f1_2
                // With no app id, the event is not sent: a warning is logged if n0 is present, and
                // nothing happens otherwise. With an app id, a LogEventTask is handed to zzl().G.
                if (empty) {
                    val measurement = service.n0
                    if (measurement != null) {
                        val logger = measurement.k0
                        d0_2.d(logger)
                        logger.i0.b(name, "AppId not known when logging event")
                    }
                } else {
                    service.zzl().G(LogEventTask(service, appId, name, params))
                }
            }
        }
    }

    /**
     * Returns false when the package manager is missing or when any exception occurs while reading
     * the package info. Otherwise the result depends only on the version code threshold.
     */
    fun isPlayStoreCompatible(): Boolean {
        val measurement = target as d0_2
        val versionCode: Int
        try {
            val packageManager = Wrappers.packageManager(measurement.X)
            if (packageManager == null) {
                val logger = measurement.k0
                d0_2.d(logger)
                logger.q0.d("Failed to get PackageManager for Install Referrer Play Store compatibility check")
                return false
            }
            versionCode = packageManager.getPackageInfo("com.android.vending", 128).versionCode
        } catch (e: Exception) {
            val logger = measurement.k0
            d0_2.d(logger)
            logger.q0.b(e, "Failed to retrieve Play Store version for Install Referrer")
            return false
        }
        return versionCode >= 80837300
    }

    /**
     * Copies the task's outcome into the completion source. The try-set calls leave an already
     * completed source unchanged, and the method always returns null.
     */
    override fun then(task: Task<Any?>): Any? {
        val successful = task.isSuccessful
        val taskCompletionSource = target as TaskCompletionSource<Location>
        if (successful) {
            taskCompletionSource.trySetResult(task.result as Location)
        } else {
            val exception = task.exception
            Objects.requireNonNull(exception)
            taskCompletionSource.trySetException(exception!!)
        }
        return null
    }

    override fun toString(): String {
        // Only mode 7 appends the fragment, and that mode needs a SupportRequestManagerFragment
        // target.
        return if (this.mode != 7) {
            super.toString()
        } else {
            super.toString() + "{fragment=" + (target as SupportRequestManagerFragment) + "}"
        }
    }
}
