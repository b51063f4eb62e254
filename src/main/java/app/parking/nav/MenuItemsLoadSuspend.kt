package app.parking.nav

import app.parking.UserPrefs

/**
 * Loads the parking menu items into [viewModel].
 *
 * Outside phone-only mode it takes the motorist vehicles. In phone-only mode it first stores a
 * copy of the fetched tickets in the pass store, then takes the phone-only vehicles.
 *
 * It then posts the stored ticket list together with the vehicles to
 * [ParkingViewModel.postVehicleList]. If the device is registered it also calls
 * [ParkingViewModel.refresh].
 */
suspend fun loadMenuItems(viewModel: ParkingViewModel) {
    val vehicles = if (!UserPrefs.isPhoneOnly()) {
        viewModel.vehiclesStore.getMotoristVehicles()
    } else {
        // The pass store gets its own copy of the fetched tickets. This must happen before
        // getTicketList below reads it back.
        viewModel.passStore.postTicketList(ArrayList(viewModel.ticketStore.runInBackground()))
        viewModel.vehiclesStore.getOopVehicles()
    }
    // Outside phone-only mode the pass store is not reloaded here, so whatever ticket list it
    // already holds is posted.
    viewModel.postVehicleList(viewModel.passStore.getTicketList(), vehicles)
    // Runs only after the list has been posted.
    if (UserPrefs.isDeviceRegistered()) {
        viewModel.refresh()
    }
}
