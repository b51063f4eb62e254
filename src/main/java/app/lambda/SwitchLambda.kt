/*
 * Runs one of twenty-nine numbered bodies, or a fallback, each time it is invoked. The caseIndex
 * fixed at construction picks the body, and captured is its only input, cast to whatever type that
 * body expects, so a mismatched pair fails with a ClassCastException. The bodies fetch
 * ViewModelStoreOwners from provider lambdas, clear state and invalidate nodes, build small
 * values, and validate files. The only state shared across instances is DataStore's set of active
 * file paths, guarded by its lock. Any caseIndex outside 0..28 falls into the key-grouping
 * fallback.
 */
package app.lambda

import android.os.Bundle
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import app.briralio.BriraLioOwnerLambda
import app.parking.home.ViewModelStoreLambda
import app.parking.nav.DialogStoreProvider
import app.parking.nav.ParkingOptionsProviderLambda
import app.parking.nav.ParkingStartStoreProvider
import app.parking.search.ZoneSearchProvider
import app.parking3.ViewModelSourceLambda
import app.zalrelor.ui2.Packing
import com.belrimex.brireza.R
import com.belrimex.brireza.ui.parking.parking_duration.ParkingDurationContainerFragment
import util.CollectionUtils
import util.EmptySlot
import units.IntPair
import units.IntrinsicConstraints
import units.PackedValue
import preferences.PreferencesFileProvider
import datastore.DataStore
import app.text.StringUtils
import coroutines.ScopeUtils
import java.io.File
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function0
import graphics.LayerScope
import selection.SelectionState
import selection.SelectionProvider
import scroll.ScrollSource
import content.ContentSource
import holder.ContentHolder
import session.InputSession
import session.SessionHolder
import screens.HostScreen
import layout.LayoutValue
import textinput.InputManagerProvider
import textinput.InputConnectionSource
import textnode.AnnotatedTextNode
import textnode.SimpleTextNode
import entries.Entry
import sources.Source
import handles.Handle
import defaults.HandleDefaults
import geometry.PackedOffset
import toggle.ToggleNode
import toggle.DrawNode
import runtime.ComposeState
import runtime.PendingKeys
import runtime.KeyInfo
import runtime.JoinedKey
import runtime.MultiValueMap
import collection.SlotMap
import status.IdleStatus
import status.StatusHolder

// Several Function0 bodies merged into one class; caseIndex selects which one runs.
class SwitchLambda(@JvmField val captured: Any?, @JvmField val caseIndex: Int) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Nothing is cached between calls, so invoking the same instance twice repeats its side
     * effects, such as registering a file path again or flipping a toggle back.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            val scope: LayerScope = LayerDefaults.layerScope
            (captured as Function1<Any?, Any?>).invoke(scope)
            scope.outline = scope.shape.createOutline(scope.size, scope.layoutDirection, scope.density)
            Unit
        }
        1 -> {
            val emptySlot = EmptySlot.INSTANCE
            val source = captured as ContentSource
            ContentHolder(source, emptySlot)
        }
        // Cancels the session's coroutine scope without supplying a cause.
        2 -> { ScopeUtils.cancel((captured as InputSession).scope, null); Unit }
        3 -> { (captured as SessionHolder).current = null; Unit }
        4 -> (captured as BriraLioOwnerLambda).invoke() as ViewModelStoreOwner
        5 -> (captured as ViewModelStoreLambda).invoke() as ViewModelStoreOwner
        6 -> (captured as HostScreen).findViewById<View>(R.id.product)
        7 -> captured as LayoutValue
        8 -> { val idle = IdleStatus.INSTANCE; (captured as StatusHolder).status.value = idle; Unit }
        9 -> (captured as SelectionProvider).compute()
        10 -> SelectionState(captured as ScrollSource, 0.0f)
        11 -> {
            val pair = captured as IntPair
            // The pair's two ints are combined into one packed value, which PackedValue then
            // wraps.
            val packed = Packing.packInts(pair.first, pair.second)
            PackedValue(packed)
        }
        // The input method service is looked up through the context of the provider's view.
        12 -> ((captured as InputManagerProvider).view as View).context.getSystemService("input_method") as InputMethodManager
        13 -> {
            val view = (captured as InputConnectionSource).view
            // Passing false tells BaseInputConnection that the view is not a full editor.
            BaseInputConnection(view, false)
        }
        14 -> {
            val node = captured as AnnotatedTextNode
            // After the substitution is dropped, semantics, measurement and draw are all
            // invalidated so the node is redone without it.
            node.substitution = null
            NestedScrollNodeLookup.invalidateSemantics(node)
            NestedScrollNodeLookup.invalidateMeasurement(node)
            NestedScrollNodeLookup.invalidateDraw(node)
            true
        }
        15 -> {
            val node = captured as SimpleTextNode
            // Applies the same reset as the annotated case to the plain text node.
            node.substitution = null
            NestedScrollNodeLookup.invalidateSemantics(node)
            NestedScrollNodeLookup.invalidateMeasurement(node)
            NestedScrollNodeLookup.invalidateDraw(node)
            true
        }
        // Creates an all-null Entry array with one slot per source, for the caller to fill.
        16 -> arrayOfNulls<Entry>((captured as Array<Source>).size)
        17 -> (captured as DialogStoreProvider).invoke() as ViewModelStoreOwner
        18 -> (captured as ParkingOptionsProviderLambda).invoke() as ViewModelStoreOwner
        19 -> (captured as ParkingStartStoreProvider).invoke() as ViewModelStoreOwner
        20 -> {
            val handle: Handle = HandleDefaults.handle
            // Copies the packed bits from the state's current offset into a new PackedOffset.
            val packed = ((captured as ComposeState).value as PackedOffset).packed
            PackedOffset(packed)
        }
        21 -> {
            val file = (captured as DataStore).produceFile.invoke() as File
            val absolutePath = file.absolutePath
            // The contains check and the add run under one lock, so two threads opening the same
            // path cannot both pass. A second DataStore on an absolute path that is already
            // registered throws instead.
            synchronized(DataStore.activeFilesLock) {
                val activeFiles = DataStore.activeFiles
                if (activeFiles.contains(absolutePath)) {
                    throw IllegalStateException("There are multiple DataStores active for the same file: $file. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).")
                }
                activeFiles.add(absolutePath)
            }
            file
        }
        22 -> {
            val fragment: Fragment = captured as ParkingDurationContainerFragment
            val arguments: Bundle? = fragment.arguments
            // Returns the fragment's arguments Bundle and throws when none were set.
            arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        }
        23 -> (captured as ZoneSearchProvider).invoke() as ViewModelStoreOwner
        24 -> {
            val toggle = captured as ToggleNode
            // Reads the checked state as a Boolean and writes back its negation, so true becomes
            // false and false becomes true.
            val flipped = !(toggle.checked.value as Boolean)
            toggle.checked.value = flipped
            Unit
        }
        // Only the draw pass is invalidated here.
        25 -> { NestedScrollNodeLookup.invalidateDraw(captured as DrawNode); Unit }
        26 -> (captured as ViewModelSourceLambda).invoke() as ViewModelStoreOwner
        27 -> (captured as IntrinsicConstraints).toPx(125)
        28 -> {
            val file = (captured as PreferencesFileProvider).invoke() as File
            val name = file.name
            // A file passes only when the text after the last dot in its name is preferences_pb.
            // For example, settings.preferences_pb is returned, while settings.pb throws.
            if (StringUtils.substringAfterLast('.', name, "") != "preferences_pb") {
                throw IllegalStateException("File extension for file: $file does not match required extension for Preferences file: preferences_pb")
            }
            file
        }
        else -> {
            // Groups key infos by their key (joined with the object key if present); repeated keys collect into a list.
            val pending = captured as PendingKeys
            val map = SlotMap(pending.keyInfos.size)
            val keyInfos = pending.keyInfos
            for (index in 0 until keyInfos.size) {
                val keyInfo = keyInfos[index] as KeyInfo
                var value: Any = keyInfo
                val key: Any = if (keyInfo.objectKey != null) JoinedKey(keyInfo.key, keyInfo.objectKey) else keyInfo.key
                // findInsertIndex returns the slot of an existing key, or a negative value for a
                // missing one. The bitwise inverse of that negative value is the index at which to
                // insert, so -3 inverts to 2.
                val slot = map.findInsertIndex(key)
                val absent = slot < 0
                val existing = if (absent) null else map.values[slot]
                if (existing != null) {
                    // The first repeat of a key turns the stored KeyInfo into a two-element list,
                    // and later repeats append to that list. So keys A, B, A leave A mapped to a
                    // list holding the first and third infos.
                    if (existing is MutableList<*>) {
                        val list = existing as MutableList<Any?>
                        list.add(value)
                        value = list
                    } else {
                        value = CollectionUtils.mutableListOf(existing, value)
                    }
                }
                if (absent) {
                    val insertAt = slot.inv()
                    map.keys[insertAt] = key
                    map.values[insertAt] = value
                } else {
                    map.values[slot] = value
                }
            }
            MultiValueMap(map)
        }
    }
}
