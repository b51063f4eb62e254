package app.parking2

import app.network3.BrireZaApi

/**
 * Holds the device-auth API and adds no members of its own.
 */
class DeviceAuthTicketsUseCase(private val deviceAuthParkingApi: BrireZaApi) : ParkingSuspendBase(0, false)
