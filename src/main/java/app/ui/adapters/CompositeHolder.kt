/*
 * Wraps one object in value together with an integer type, and implements many unrelated
 * interfaces on top of it: barcode accessors, Glide loader and fetcher factories, a
 * location-settings remote call, menu callbacks, alert styling, a camera session release and a
 * view-binding root. Each method casts value to the one class it needs, so an instance works only
 * for the methods that match what it was built with; a mismatched non-null cast throws
 * ClassCastException. Only build(registry), toString and the Int constructor branch on type. The
 * companion activityRef is shared by all instances and must hold a live Activity before the alert
 * color and UI-thread methods have any effect.
 */
package app.ui.adapters

import android.app.Activity
import android.app.Service
import android.content.ContentResolver
import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.content.res.Resources
import android.os.ParcelFileDescriptor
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
import com.google.android.gms.location.LocationSettingsResponse

import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import com.tapadoo.alerter.Alert as AlertView
import app.appbar.AppCompatMenus
import app.barcode.BarcodeData
import com.google.android.gms.common.internal.ICancelToken as CancelToken
import com.google.android.gms.common.internal.CancelTokenProxy
import androidx.viewbinding.ViewBinding as BindingRoot
import app.camera.SessionEntry
import app.compat.CompatHelper
import com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher as AssetFileFetcher
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher as ContentFetcher
import com.bumptech.glide.load.data.DataFetcher as Fetcher
import androidx.fragment.app.Fragment as HostedFragment
import app.futures.CompletionCallback
import ui.compat.CompatSupport
import com.bumptech.glide.load.model.AssetUriLoader.AssetFetcherFactory
import com.bumptech.glide.load.model.UriLoader as ContentUriLoader
import com.bumptech.glide.load.model.ModelLoader as DataLoader
import com.bumptech.glide.load.model.ModelLoaderFactory as LoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory as LoaderRegistry
import com.bumptech.glide.load.model.UriLoader.LocalUriFetcherFactory as UriFetcherFactory
import com.bumptech.glide.load.model.AssetUriLoader as UriLoader
import com.bumptech.glide.load.model.ResourceLoader
import com.google.android.gms.internal.location.GmsLocationClient as LocationClient
import com.google.android.gms.internal.location.LocationServiceProxy
import com.google.android.gms.internal.location.SafeParcels as Parcels
import com.google.android.gms.location.SettingsCallback
import app.measurement.ComponentRuntime
import androidx.emoji2.viewsintegration.EmojiEditTextHelper as MapSession
import app.measurement.MeasurementComponent as ServiceComponent
import androidx.appcompat.view.menu.MenuBuilder.Callback as MenuCallback
import androidx.appcompat.view.menu.MenuBuilder as OptionsMenu
import app.parking.offstreet.BaseBrireZaFragment as ParkingViewModelBase
import com.google.android.gms.common.api.internal.RemoteCall as RemoteAction
import androidx.core.content.ContextCompat as ColorResolver
import app.runnables.DispatchRunnable
import androidx.camera.core.impl.DeferrableSurface as SurfaceHandle
import app.tasks.CancelListener
import com.google.android.gms.tasks.TaskCompletionSource as TaskSource
import app.vehicles.VehicleListener

// One class serves many roles; type tells which kind of object value holds.
class CompositeHolder : BarcodeData, LoaderFactory<Any, Any>, AssetFetcherFactory<AssetFileDescriptor>, UriFetcherFactory<ParcelFileDescriptor>, RemoteAction<Any, Any>,
	CancelListener, MenuCallback, BindingRoot, CompletionCallback, VehicleListener {
	/**
	 * Fixed at construction; only build(registry), toString and the Int constructor read it.
	 */
	val type: Int
	/**
	 * Exposed as a plain JVM field, so Java callers can read or replace the held object directly.
	 */
	@JvmField var value: Any? = null
	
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
		(value as ParkingViewModelBase).showVehicle(vehicle)
	}
	
	fun hide() {
		(value as AlertView?)?.let { it.active = false }
	}
	
	/**
	 * Reads a big-endian short at absolute index i. The bound uses remaining(), which equals the
	 * limit while the position stays at 0 as the ByteArray constructor leaves it; with limit 10, i
	 * = 8 reads bytes 8 and 9, while i = 9 returns -1.
	 */
	fun readShort(i: Int): Short {
		val buffer = value as ByteBuffer
		return if (buffer.remaining() - i >= 2) buffer.getShort(i) else -1
	}
	
	override fun onResult(obj: Any?) {
		val result = obj as Void?
	}
	
	/**
	 * Called by the AssetUriLoader that build(registry) creates for type 2, which passes this
	 * holder as its factory.
	 */
	override fun buildFetcher(assetManager: AssetManager?, str: String?): Fetcher<AssetFileDescriptor> {
		return AssetFileFetcher(assetManager, str)
	}
	
	/**
	 * Called by the UriLoader that build(registry) creates for types other than 2 and 3; value
	 * must then be the ContentResolver.
	 */
	override fun build(uri: Uri?): Fetcher<ParcelFileDescriptor> {
		return ContentFetcher(value as ContentResolver?, uri)
	}
	
	/**
	 * Resolves the color resource against the Activity from activityRef; nothing happens when the
	 * reference is unset or the Activity has been collected.
	 */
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
	
	/**
	 * Type 2 expects an AssetManager in value and type 3 Resources, whose loader asks the registry
	 * for a Uri-to-AssetFileDescriptor loader; every other type builds a UriLoader that calls back
	 * into build(uri).
	 */
	override fun build(registry: LoaderRegistry): DataLoader<Any, Any> {
		val loader: DataLoader<*, *> = when (type) {
			2 -> UriLoader(value as AssetManager?, this)
			3 -> {
				val fd = registry.build(Uri::class.java, AssetFileDescriptor::class.java)
				ResourceLoader(value as Resources?, fd)
			}
			else -> ContentUriLoader(this)
		}
		// The loader's generic types differ per branch, so the result is cast to the Any, Any
		// signature the interface requires.
		@Suppress("UNCHECKED_CAST")
		return loader as DataLoader<Any, Any>
	}
	
	override fun teardown() {
	}
	
	fun setTitleStyle() {
		(value as AlertView?)?.setTitleAppearance(2132017162)
	}
	
	/**
	 * Like setAlertColor, does nothing when no live Activity is referenced.
	 */
	fun postOnUiThread() {
		(activityRef?.get() as Activity?)?.runOnUiThread(DispatchRunnable(this, 26))
	}
	
	fun createComponent(): ServiceComponent {
		val component = ComponentRuntime.getInstance(value as Service?, null, null).component
		// Initialization runs before the component is returned, so callers receive it ready.
		ComponentRuntime.ensureInitialized(component)
		return component;
	}
	
	override fun getRoot(): View {
		return value as ConstraintLayout
	}
	
	/**
	 * The parcel is recycled in finally even when transact throws, and a RemoteException is
	 * swallowed, so cancelation is best effort; the reply parcel is null, so nothing is read back.
	 */
	override fun onCanceled() {
		val token = value as CancelToken?
		try {
			val proxy = token as CancelTokenProxy
			val parcel = proxy.obtainData()
			try {
				proxy.asBinder().transact(2, parcel, null, 1)
			} finally {
				parcel.recycle()
			}
		} catch (e: RemoteException) {}
	}
	
	/**
	 * Returns false when the action menu view has no item click listener.
	 */
	override fun onMenuItemSelected(menu: OptionsMenu, item: MenuItem): Boolean {
		val listener = AppCompatMenus.itemClickListener(value as ActionMenuView)
		var selected = false
		if (listener != null) {
			// The toolbar's listener tries its own menu handler first, then the window callback; the
			// result is false when neither handles the item.
			val handled = listener.onMenuItemClick(item)
			if (handled)
				selected = true
		}
		return selected
	}
	
	override fun toString(): String {
		return when (type) {
			// Only type 12 appends the held fragment; every other type uses the default Object
			// string.
			12 -> "${super.toString()}{fragment=${value as HostedFragment?}}"
			else -> super.toString()
		}
	}
	
	override fun accept(client: Any, completion: Any) {
		val source = completion as TaskSource<LocationSettingsResponse>
		val locationClient = client as LocationClient
		val request = value as LocationSettingsRequest?
		val service = locationClient.getService() as LocationServiceProxy
		// The callback wraps the request and the task source, so the remote reply completes the
		// task.
		val callback = SettingsCallback(request, source)
		val parcel = service.obtainData()
		// The request, the callback binder and a null string are written in this order, which must
		// match what the receiving service reads.
		Parcels.writeTypedObject(parcel, request)
		parcel.writeStrongBinder(callback)
		parcel.writeString(null)
		service.transactOneway(parcel, 63)
	}
	
	override fun getBoundingBox(): Rect? {
		(value as zzyb).g0?.let {
			// Takes the min and max over the same array getCornerPoints returns: corners (10,20),
			// (50,15), (45,60), (5,55) give Rect(5, 15, 50, 60). Null corners return null; an
			// empty array returns a Rect built from the untouched MAX_VALUE and MIN_VALUE starting
			// values.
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
	
	/**
	 * Releases the surfaces of this session and of every session listed before it in the registry,
	 * then drops this session from the closing set.
	 */
	override fun cancelTasks(error: Throwable) {
		(value as SessionEntry).also { request ->
			synchronized(request.lock) {
				// Nulling surfaces under the lock keeps a second release from decrementing the
				// same use counts again.
				request.surfaces?.let {
					(it as List<SurfaceHandle>).forEach { surface -> surface.decrementUseCount() }
					request.surfaces = null
				}
			}
			// The closer runs after the lock is released.
			request.closer.close()
			// takeWhile compares by identity; if this session is not in the list, every listed
			// session is released.
			val registry = request.registry
			// Sessions registered before this one are released as well.
			(registry.getSessions() as ArrayList<SessionEntry>).takeWhile { it !== request }.forEach { entry ->
				synchronized(entry.lock) {
					entry.surfaces?.let {
						(it as List<SurfaceHandle>).forEach { surface -> surface.decrementUseCount() }
						entry.surfaces = null
					}
				}
				entry.closer.close()
			}
			// Only this session is removed from the closing set, under the registry's own lock.
			synchronized(registry.lock) {
				(registry.closingSessions as LinkedHashSet<SessionEntry>).remove(request)
			}
		}
	}
	
	/**
	 * Forwards only when the action menu view has a menu callback.
	 */
	override fun onMenuModeChange(menu: OptionsMenu) {
		AppCompatMenus.menuCallback(value as ActionMenuView)?.onMenuModeChange(menu)
	}
	
	/**
	 * Type 14 stores a date formatter and type 17 a helper chosen by SDK level; any other type
	 * leaves value null.
	 */
	constructor(i: Int) {
		type = i
		when (i) {
			14 -> {
				val format = SimpleDateFormat("MM-dd HH:mm:ss:SSS", Locale.US)
				value = format
				// setDefault(null) resets the JVM default time zone to the system one, so the
				// formatter takes the device zone rather than an earlier overridden default.
				TimeZone.setDefault(null)
				format.timeZone = TimeZone.getDefault()
			}
			// API 28 and above get CompatHelper, older versions CompatSupport, both built with 19.
			17 -> value = if (Build.VERSION.SDK_INT >= 28) CompatHelper(19) else CompatSupport(19)
		}
	}
	
	constructor(layout: ConstraintLayout, icon: AppCompatImageView, title: AppCompatTextView, text: AppCompatTextView) {
		type = 13
		// Type 13 keeps only the layout, which getRoot returns.
		value = layout
	}
	
	constructor(textView: EditText) {
		type = 19
		value = MapSession(textView)
	}
	
	constructor(bytes: ByteArray, limit: Int) {
		type = 7
		// Big-endian with position 0, which readShort relies on; a limit above bytes.size makes
		// ByteBuffer.limit throw IllegalArgumentException.
		value = ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN).limit(limit) as ByteBuffer
	}
	
	companion object {
		/**
		 * Shared by all instances; set it to the current Activity before calling setAlertColor or
		 * postOnUiThread.
		 */
		@JvmField
		var activityRef: WeakReference<*>? = null
	}
}
