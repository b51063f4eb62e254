package app.ui.adapters

import android.app.Activity
import android.app.Service
import android.content.ContentResolver
import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.RemoteException
import android.view.MenuItem
import android.view.View
import android.widget.EditText

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.gms.internal.mlkit_vision_barcode.zzyb
import com.google.android.gms.location.LocationSettingsRequest
import com.belrimex.brireza.models.Vehicle

import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import app.alerts.AlertView
import app.appbar.ActionBarHost
import app.appbar.ToolbarMenuListener
import app.barcode.BarcodeData
import app.binder.CancelToken
import app.binder.CancelTokenProxy
import app.binding.BindingRoot
import app.camera.SessionEntry
import app.compat.CompatHelper
import app.fetchers.AssetFileFetcher
import app.fetchers.ContentFetcher
import app.fetchers.Fetcher
import app.fragments.FragmentOwner
import app.fragments.HostedFragment
import app.futures.CompletionCallback
import ui.compat.CompatSupport
import app.loaders.AssetFetcherFactory
import app.loaders.ContentUriLoader
import app.loaders.DataLoader
import app.loaders.LoaderFactory
import app.loaders.LoaderRegistry
import app.loaders.UriFetcherFactory
import app.loaders.UriLoader
import app.location.LocationClient
import app.location.LocationServiceProxy
import app.location.Parcels
import app.location.SettingsCallback
import app.measurement.ComponentRuntime
import app.measurement.MapSession
import app.measurement.ServiceComponent
import app.menu.MenuCallback
import app.menu.OptionsMenu
import app.parking.offstreet.ParkingViewModelBase
import app.remote.RemoteAction
import app.resources.ColorResolver
import app.runnables.DispatchRunnable
import app.surfaces.SurfaceHandle
import app.tasks.CancelListener
import app.tasks.TaskSource
import app.vehicles.VehicleListener
import app.wrappers.MenuListenerWrapper

// One class serves many roles; type tells which kind of object value holds.
class CompositeHolder : BarcodeData, LoaderFactory, AssetFetcherFactory, UriFetcherFactory, RemoteAction,
	CancelListener, MenuCallback, FragmentOwner, BindingRoot, CompletionCallback, VehicleListener {
	val type: Int
	var value: Any? = null
	
	/**
	 * The value must match the type, because each method casts value to the class its role needs.
	 */
	constructor(any: Any?, i: Int) {
		type = i
		value = any
	}
	
	override fun getRawValue(): String? {
		return (value as zzyb).Z
	}
	
	override fun getFormat(): Int {
		return (value as zzyb).h0
	}
	
	override fun getCornerPoints(): Array<Point>? {
		return (value as zzyb).g0
	}
	
	override fun addVehicle(vehicle: Vehicle) {
		(value as ParkingViewModelBase).selectVehicle(vehicle)
	}
	
	fun hide() {
		(value as AlertView?)?.let { it.active = false }
	}
	
	fun readShort(i: Int): Short {
		val buffer = value as ByteBuffer
		// Positions are absolute and the buffer starts at position 0, so this needs i + 2 <=
		// limit. With limit 10, i = 8 reads bytes 8 and 9, and i = 9 returns -1. A stored 0xFFFF
		// also reads as -1.
		return if (buffer.remaining() - i >= 2) buffer.getShort(i) else -1
	}
	
	override fun onResult(obj: Any?) {
		val result = obj as Void?
	}
	
	override fun openAssetLoader(assetManager: AssetManager?, str: String?): Fetcher {
		return AssetFileFetcher(assetManager, str, 1)
	}
	
	override fun openUriLoader(uri: Uri?): Fetcher {
		return ContentFetcher(value as ContentResolver?, uri, 0)
	}
	
	fun setAlertColor(color: Int) {
		(activityRef?.get() as Activity?)?.let {
			(value as AlertView?)?.setAlertBackgroundColor(ColorResolver.getColor(it, color))
		}
	}
	
	fun setIconRes(v: Int) {
		(value as AlertView?)?.setIcon(v)
	}
	
	fun setTextStyleDefault() {
		(value as AlertView?)?.setTextAppearance(2132017157)
	}
	
	override fun getValueType(): Int {
		return (value as zzyb).X
	}
	
	override fun createLoader(registry: LoaderRegistry): DataLoader {
		// Type 2 loads from assets, type 3 from resources through the registry's Uri to
		// AssetFileDescriptor loader, and every other type loads through a content resolver.
		return when (type) {
			2 -> UriLoader(0, value as AssetManager?, this)
			3 -> {
				val fd = registry.build(Uri::class.java, AssetFileDescriptor::class.java)
				UriLoader(value as Resources?, fd)
			}
			else -> ContentUriLoader(this)
		}
	}
	
	fun setTitleStyle() {
		(value as AlertView?)?.setTitleAppearance(2132017162)
	}
	
	fun postOnUiThread() {
		(activityRef?.get() as Activity?)?.runOnUiThread(DispatchRunnable(this, 26))
	}
	
	fun createComponent(): ServiceComponent {
		val component = ComponentRuntime.getInstance(value as Service?, null, null).component
		// The component is initialized before it is returned, so callers never see it
		// uninitialized.
		ComponentRuntime.ensureInitialized(component)
		return component;
	}
	
	override fun getView(): View? {
		return value as ConstraintLayout?
	}
	
	override fun onCanceled() {
		val token = value as CancelToken?
		try {
			// The parcel is recycled even if transact throws. A RemoteException is swallowed, so
			// cancelling never throws it.
			val proxy = token as CancelTokenProxy
			val parcel = proxy.D()
			try {
				// Flag 1 is IBinder.FLAG_ONEWAY, so no reply is read.
				proxy.e.transact(2, parcel, null, 1)
			} finally {
				parcel.recycle()
			}
		} catch (e: RemoteException) {}
	}
	
	override fun onMenuItemSelected(menu: OptionsMenu, item: MenuItem): Boolean {
		val listener = (value as ActionMenuView).F0
		var selected = false
		if (listener != null) {
			val toolbar = (listener as ToolbarMenuListener).target as Toolbar
			val handled: Boolean
			// The toolbar's own menu handler goes first, then the window callback; the result is
			// false when neither handles the item.
			if (toolbar.L0.a(item)) {
				handled = true
			} else {
				val toolbarListener = toolbar.N0
				handled = if (toolbarListener != null)
					((toolbarListener as MenuListenerWrapper).target as ActionBarHost).windowWrapper.callback.onMenuItemSelected(0, item)
				else
					false
			}
			if (handled)
				selected = true
		}
		return selected
	}
	
	override fun toString(): String {
		return when (type) {
			// Only type 12 adds the held fragment to the text.
			12 -> "${super.toString()}{fragment=${value as HostedFragment?}}"
			else -> super.toString()
		}
	}
	
	override fun requestLocationSettings(client: Any?, completion: Any?) {
		val source = completion as TaskSource?
		val locationClient = client as LocationClient
		val request = value as LocationSettingsRequest?
		val service = locationClient.getService() as LocationServiceProxy
		val callback = SettingsCallback(0, source)
		val parcel = service.D()
		// The request, the callback binder and a null string are written in the order the remote
		// side reads them.
		Parcels.writeParcelable(parcel, request)
		parcel.writeStrongBinder(callback)
		parcel.writeString(null)
		service.H(parcel, 63)
	}
	
	override fun getBoundingBox(): Rect? {
		(value as zzyb).g0?.let {
			// The extremes start at opposite limits so the first point sets all four. For points
			// (1,5) and (4,2) the result is Rect(1, 2, 4, 5). Null is returned when there are no
			// corner points.
			var maxRight = Int.MIN_VALUE
			var minLeft = Int.MAX_VALUE
			var maxBottom = Int.MIN_VALUE
			var minTop = Int.MAX_VALUE
			var index = 0
			while (index < it.size) {
				val point = it[index]
				minLeft = Math.min(minLeft, point.x)
				maxRight = Math.max(maxRight, point.x)
				minTop = Math.min(minTop, point.y)
				maxBottom = Math.max(maxBottom, point.y)
				index++
			}
			return Rect(minLeft, minTop, maxRight, maxBottom)
		}
		return null
	}
	
	override fun cancelTasks(error: Throwable) {
		(value as SessionEntry).also { request ->
			synchronized(request.lock) {
				// Each surface list is released under its entry's lock and then cleared, so a
				// second pass releases nothing twice.
				request.surfaces?.let {
					(it as List<SurfaceHandle>).forEach { surface -> surface.release() }
					request.surfaces = null
				}
			}
			request.closer.close()
			val registry = request.registry
			// Sessions registered before this one are released as well.
			(registry.getSessions() as ArrayList<SessionEntry>).takeWhile { it !== request }.forEach { entry ->
				synchronized(entry.lock) {
					entry.surfaces?.let {
						(it as List<SurfaceHandle>).forEach { surface -> surface.release() }
						entry.surfaces = null
					}
				}
				entry.closer.close()
			}
			// The session leaves closingSessions under the registry's own lock.
			synchronized(registry.lock) {
				(registry.closingSessions as LinkedHashSet<SessionEntry>).remove(request)
			}
		}
	}
	
	override fun onMenuModeChange(menu: OptionsMenu) {
		(value as ActionMenuView).A0?.onMenuModeChange(menu)
	}
	
	constructor(i: Int) {
		type = i
		when (i) {
			14 -> {
				val format = SimpleDateFormat("MM-dd HH:mm:ss:SSS", Locale.US)
				value = format
				// Clearing the default makes getDefault read the system zone again instead of a
				// cached one.
				TimeZone.setDefault(null)
				format.timeZone = TimeZone.getDefault()
			}
			// The helper type is chosen by the platform level: API 28 and up uses CompatHelper.
			17 -> value = if (Build.VERSION.SDK_INT >= 28) CompatHelper(19) else CompatSupport(19)
		}
	}
	
	constructor(layout: ConstraintLayout, icon: AppCompatImageView, title: AppCompatTextView, text: AppCompatTextView) {
		type = 13
		// Type 13 keeps only the layout, which getView returns.
		value = layout
	}
	
	constructor(textView: EditText?) {
		type = 19
		value = MapSession(textView)
	}
	
	constructor(bytes: ByteArray, limit: Int) {
		type = 7
		// The buffer is big-endian, and limit caps the readable bytes; position stays 0, so
		// remaining() equals limit.
		value = ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN).limit(limit) as ByteBuffer
	}
	
	companion object {
		/**
		 * A weak reference lets the activity be collected; setAlertColor and postOnUiThread do
		 * nothing once it is gone.
		 */
		@JvmField
		var activityRef: WeakReference<*>? = null
	}
}
