package app.di

import com.belrimex.brireza.models.ParkingPass

/**
 * The parking passes held in memory for the parking menu: [getPasses] are the passes last fetched
 * from the backend (FetchPassesAction), [getTicketList] the passes made from the tickets stored on
 * the device (posted by the phone-only menu load).
 */
interface PassStore {
    fun getPasses(): List<ParkingPass>

    fun getTicketList(): List<ParkingPass>

    fun postTicketList(tickets: ArrayList<ParkingPass>)
}

class PassStoreImpl : PassStore {
    /** Replaced as a whole by each successful fetch; empty until the first one. */
    @Volatile
    @JvmField
    var passes: List<ParkingPass> = emptyList()

    @Volatile
    private var ticketList: List<ParkingPass> = emptyList()

    override fun getPasses(): List<ParkingPass> = passes

    override fun getTicketList(): List<ParkingPass> = ticketList

    override fun postTicketList(tickets: ArrayList<ParkingPass>) {
        ticketList = tickets
    }
}
