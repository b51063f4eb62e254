/*
 * Handles a dialog button press by branching on i, with first and second carrying the objects each
 * branch needs. The branches open a location in a maps app, clear and reload a debug log file,
 * delete a vehicle or warn that it is the last one, and start fetching parking options for a zone.
 * The last branch asks the zone search view model to check a zone's status. The pressed button
 * index is ignored, so the same action runs whichever button uses this listener.
 */
package app.parking

import kotlinx.coroutines.CoroutineScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.TableLayout
import app.parking.nav.fetchParkingOptions
import app.parking.search.CheckZoneStatus
import com.belrimex.brireza.R
import com.belrimex.brireza.models.ConciseZone
import com.belrimex.brireza.models.LocationItem
import com.belrimex.brireza.models.Vehicle
import com.belrimex.brireza.ui.debug.DebugLogsActivity
import com.belrimex.brireza.ui.parking.ParkingChooseZoneFragment
import com.belrimex.brireza.ui.parking.zone_search.ZoneSearchFragment
import com.belrimex.brireza.ui.vehicle.VehiclesActivity
import app.addvehicle.DeleteVehicleAction
import java.io.File

class DialogClickListener(
    val i: Int,
    val first: Any?,
    val second: Any?,
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface,
        which: Int,
    ) {
        when (i) {
            0 -> {
                val locationItem = first as LocationItem
                val context = second as Context
                val latLng = locationItem.latLng
                // Without coordinates the press does nothing and the dialog simply closes.
                if (latLng != null) {
                    val locationTitle = locationItem.locationTitle
                    // For latitude 45.0, longitude 19.0 and title "Lot A" the URI becomes
                    // "geo:45.0,19.0?q=45.0,19.0(Lot A)"; an empty or null title adds nothing.
                    val nameEnd =
                        if (!locationTitle.isNullOrEmpty()) "(${locationItem.locationTitle})" else ""
                    val latitude = latLng.latitude
                    val longitude = latLng.longitude
                    val uri = Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude$nameEnd")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // Pinning the package limits the intent to that single app, and startActivity
                    // throws ActivityNotFoundException when that app is not installed.
                    intent.setPackage("com.google.android.apps.maps")
                    context.startActivity(intent)
                }
            }
            1 -> {
                val file = first as File
                val activity = second as DebugLogsActivity
                // Clears the log file before reloading it
                file.writeText("")
                activity.showLogFile()
            }
            2 -> {
                val activity = first as VehiclesActivity
                val vehicle = second as Vehicle
                // A child count above one means at least two rows are shown, so deleting this one
                // still leaves a vehicle.
                if ((activity.binding.content as TableLayout).childCount > 1) {
                    activity.effectViewModel.onAction(DeleteVehicleAction(vehicle))
                } else {
                    // The warning text depends on the phone-only setting; both variants tell the
                    // user one entry must remain.
                    val message =
                        if (UserPrefs.isPhoneOnly()) R.string.error_at_least_one_zone else R.string.error_at_least_one
                    val builder = MaterialAlertDialogBuilder(activity)
                    builder.setTitle(R.string.oops)
                    builder.setMessage(message)
                    // A null listener means OK only dismisses the warning.
                    builder.setPositiveButton(R.string.ok, null)
                    builder.show()
                }
            }
            3 -> {
                val fragment = first as ParkingChooseZoneFragment
                val zone = second as String
                // Progress is shown before the coroutine starts so the user sees feedback while
                // the options are fetched.
                fragment.showProgress(true)
                val action: suspend CoroutineScope.() -> Unit = { fragment.fetchParkingOptions(zone) }
                // Launching under job2 ties the fetch to that job, so cancelling it also cancels
                // this request.
                fragment.launch(fragment.job2, block = action)
            }
            else -> {
                // Every i other than 0 to 3 reaches this branch and expects a ZoneSearchFragment
                // and a ConciseZone.
                val fragment = first as ZoneSearchFragment
                val zone = second as ConciseZone
                fragment.zoneSearchViewModel
                    .handleAction(CheckZoneStatus(zone))
            }
        }
    }
}
