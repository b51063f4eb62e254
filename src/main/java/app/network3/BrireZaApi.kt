package app.network3

import Lb.G_2
import Lb.y_2

import cc.O_2

import com.belrimex.brireza.models.AccessibleParkingSensors
import com.belrimex.brireza.models.ActiveTicketsResponse
import com.belrimex.brireza.models.ActiveTripResponse
import com.belrimex.brireza.models.CompletedTripResponse
import com.belrimex.brireza.models.CreateAccountModel
import com.belrimex.brireza.models.Device
import com.belrimex.brireza.models.DeviceInformation
import com.belrimex.brireza.models.FeaturesListResponse
import com.belrimex.brireza.models.FreeAssetsResponse
import com.belrimex.brireza.models.GeofencingZonesResponse
import com.belrimex.brireza.models.LockRequest
import com.belrimex.brireza.models.MobileDashboard
import com.belrimex.brireza.models.Motorist
import com.belrimex.brireza.models.OffersResponse
import com.belrimex.brireza.models.OrderTagRequest
import com.belrimex.brireza.models.OspVehicleListResponse
import com.belrimex.brireza.models.ParkingOptionAPIModel
import com.belrimex.brireza.models.ParkingPassListResponse
import com.belrimex.brireza.models.ParkingPassUpdateVehicleRequest
import com.belrimex.brireza.models.QParkActiveSession
import com.belrimex.brireza.models.RedeemOfferResponse
import com.belrimex.brireza.models.SecurityQuestionsResponse
import com.belrimex.brireza.models.SmsReminder
import com.belrimex.brireza.models.SmsRemindersResponse
import com.belrimex.brireza.models.SystemDataResponse
import com.belrimex.brireza.models.TicketHistoryResponse
import com.belrimex.brireza.models.TicketRegistered
import com.belrimex.brireza.models.TicketRequest
import com.belrimex.brireza.models.TicketUnregistered
import com.belrimex.brireza.models.TicketUnregisteredRequest
import com.belrimex.brireza.models.TicketUnregisteredResponse
import com.belrimex.brireza.models.TopUpAmountResponse
import com.belrimex.brireza.models.TopUpThresholdsResponse
import com.belrimex.brireza.models.TripDetailsResponse
import com.belrimex.brireza.models.UnlockRequest
import com.belrimex.brireza.models.User
import com.belrimex.brireza.models.VehicleDetails
import com.belrimex.brireza.models.VehicleListResponse
import com.belrimex.brireza.models.ZoneListResponse

import fc.a_2
import fc.b_2
import fc.f_2
import fc.i
import fc.k_2
import fc.l_2
import fc.o_2
import fc.p_2
import fc.q_2
import fc.t_2

interface BrireZaApi {

    /**
     * The ticket is chosen by transactionId and channel query values; no body is sent.
     */
    @b_2("BrireZa/Tickets")
    suspend fun cancelTicket(
        @t_2("transactionId") transactionId: Long,
        @t_2("channel") channel: String
    ): O_2<Unit>

    @f_2("BrireZa/Features/Anonymous")
    suspend fun fetchFeatures(): O_2<FeaturesListResponse>

    /**
     * The subject argument goes out under the PhoneNumber key.
     */
    @f_2("BrireZa/Motorists")
    suspend fun getMotorist(@t_2("PhoneNumber") subject: String): O_2<Motorist>

    /**
     * The body is a plain String, not a model object.
     */
    @p_2("BrireZa/ParkingAccounts/Motorists/UpdateSmsReminderOption")
    suspend fun updateSmsReminderOption(@a_2 model: String): O_2<Unit>

    @o_2("BrireZa/DeepIntegration/Unlock")
    suspend fun unlockTrip(@a_2 request: UnlockRequest): O_2<TripDetailsResponse>

    /**
     * The caller supplies the Pz-RequestId header; createParkNowTicket takes one the same way.
     */
    @o_2("BrireZa/Tickets")
    suspend fun registerTicket(
        @i("Pz-RequestId") requestId: String,
        @a_2 ticketRequest: TicketRequest
    ): O_2<TicketRegistered>

    @o_2("Core/Devices/")
    suspend fun registerDevice(@a_2 info: DeviceInformation): O_2<Unit>

    @f_2("BrireZa/ParkingOptions")
    suspend fun getParkingOptions(@t_2("ZoneName") key: String): O_2<ParkingOptionAPIModel>

    @f_2("BrireZa/TopUpThreshold")
    suspend fun getTopUpThresholds(): O_2<TopUpThresholdsResponse>

    /**
     * The path ends in a fixed 0, not a device id, unlike registerDevice's Core/Devices/.
     */
    @p_2("Core/Devices/0")
    suspend fun updateDevice(@a_2 info: DeviceInformation): O_2<Device>

    @f_2("BrireZa/QPark/ParkingSessions/ActiveSessions")
    suspend fun getQParkActiveSessions(): O_2<QParkActiveSession>

    @f_2("BrireZa/BikeShare/NearbyFreeAssets")
    suspend fun getNearbyFreeBikes(
        @t_2("latitude") latitude: Double,
        @t_2("longitude") longitude: Double,
        @t_2("maxDistance") distance: Int
    ): O_2<FreeAssetsResponse>

    /**
     * Argument names differ from the wire keys: day is Duration, driverId is NumberPlate,
     * paymentOption is ticketStartDateTimeUtc. Only the keys reach the server.
     */
    @f_2("BrireZa/UnregisteredTickets")
    suspend fun createUnregisteredTicket(
        @t_2("Duration") day: String,
        @t_2("ZoneName") zoneCode: String,
        @t_2("SmsReminder") smsReminder: Boolean,
        @t_2("NumberPlate") driverId: String,
        @t_2("ParkingOption") parkingOption: String,
        @t_2("ticketTypeName") parkingType: String,
        @t_2("ticketStartDateTimeUtc") paymentOption: String
    ): O_2<TicketUnregistered>

    @f_2("BrireZa/TopUpAmount")
    suspend fun getTopUpAmount(): O_2<TopUpAmountResponse>

    @f_2("BrireZa/SmsReminderOptions")
    suspend fun getSmsReminderOptions(): O_2<SmsRemindersResponse>

    /**
     * Same arguments as createUnregisteredTicket, but the reminder flag goes out as
     * SmsReminderOption, not SmsReminder.
     */
    @f_2("BrireZa/Tickets")
    suspend fun createRegisteredTicket(
        @t_2("Duration") day: String,
        @t_2("ZoneName") zoneCode: String,
        @t_2("SmsReminderOption") smsReminder: Boolean,
        @t_2("NumberPlate") driverId: String,
        @t_2("ParkingOption") parkingOption: String,
        @t_2("ticketTypeName") parkingType: String,
        @t_2("ticketStartDateTimeUtc") paymentOption: String
    ): O_2<TicketRegistered>

    /**
     * The vehicle argument is sent under the LicencePlate key.
     */
    @f_2("BrireZa/Vehicles/Registrations")
    suspend fun getVehicleByPlate(@t_2("LicencePlate") vehicle: String): O_2<VehicleDetails>

    @o_2("BrireZa/EasyTrip/TagOrder")
    suspend fun orderTag(@a_2 model: OrderTagRequest): O_2<Unit>

    @f_2("BrireZa/Vehicles")
    suspend fun getVehicles(): O_2<VehicleListResponse>

    /**
     * Paging is driven entirely by the caller's page number and size.
     */
    @f_2("BrireZa/Accounts/Purchases")
    suspend fun getTicketHistory(@t_2("PageNumber") page: Int, @t_2("PageSize") pageSize: Int): O_2<TicketHistoryResponse>

    @f_2("BrireZa/NearbyZones")
    suspend fun getNearbyZones(
        @t_2("latitude") latitude: Double,
        @t_2("longitude") longitude: Double,
        @t_2("maxDistance") distance: Int
    ): O_2<ZoneListResponse>

    @f_2("BrireZa/ParkingAccounts/VehiclesOspSubscriptions")
    suspend fun getVehiclesOspSubscriptions(): O_2<OspVehicleListResponse>

    /**
     * Returns the body type directly, not wrapped in O_2 like most calls here; getOffers does the
     * same.
     */
    @o_2("BrireZa/Offers/Redeem")
    suspend fun redeemOffer(@t_2("offerId") offerId: Int): RedeemOfferResponse

    @f_2("BrireZa/DeepIntegration/ActiveTrip")
    suspend fun getActiveTrip(): O_2<ActiveTripResponse>

    @f_2("BrireZa/SystemDataGeoFencingZones.json")
    suspend fun getGeofencingZones(): O_2<GeofencingZonesResponse>

    @f_2("BrireZa/MobileDashboard")
    suspend fun getMobileDashboard(): O_2<MobileDashboard>

    @p_2("BrireZa/DeepIntegration/Pitstop")
    suspend fun updatePitstop(): O_2<Unit>

    @f_2("BrireZa/Sensors/AccessibleParkingSensors")
    suspend fun getAccessibleParkingSensors(): O_2<AccessibleParkingSensors>

    @p_2("BrireZa/DeepIntegration/Lock")
    suspend fun lockTrip(@a_2 request: LockRequest): O_2<CompletedTripResponse>

    @p_2("BrireZa/DeepIntegration/Resume")
    suspend fun resumeTrip(): O_2<Unit>

    @f_2("BrireZa/Tickets/ActiveTickets")
    suspend fun getActiveTickets(): O_2<ActiveTicketsResponse>

    @f_2("Core/Users")
    suspend fun getUser(@t_2("userName") userName: String): O_2<User>

    @f_2("BrireZa/SecurityQuestions")
    suspend fun getSecurityQuestions(): O_2<SecurityQuestionsResponse>

    /**
     * includePending is nullable, so the caller may pass null for it.
     */
    @f_2("BrireZa/Accounts/MultiDayPasses")
    suspend fun getMultiDayPasses(@t_2("includePending") includePending: Boolean?): O_2<ParkingPassListResponse>

    @f_2("BrireZa/SystemData.json")
    suspend fun getSystemData(): O_2<SystemDataResponse>

    /**
     * This call carries its own fixed application headers, like the SessionApi calls.
     */
    @k_2("Pz-ApplicationName: brireza", "Pz-ApplicationKey: YOUR_APPLICATION_KEY")
    @p_2("Core/passwords")
    suspend fun resetPassword(
        @t_2("username") email: String,
        @t_2("reset") isResetRequest: Boolean
    ): O_2<Unit>

    @f_2("BrireZa/SystemDataOffer.json")
    suspend fun getOffers(): OffersResponse

    @p_2("BrireZa/Tickets/changeVehicle")
    suspend fun changeTicketVehicle(@a_2 request: ParkingPassUpdateVehicleRequest): O_2<Unit>

    @f_2("BrireZa/ParkingAccounts/Motorists/SmsReminderOption")
    suspend fun getSmsReminderOption(): O_2<SmsReminder>

    /**
     * The photo part has no name here, while the reservation id is sent as the part named
     * ReservationId.
     */
    @l_2
    @p_2("BrireZa/DeepIntegration/Photo")
    suspend fun uploadPhoto(
        @q_2 photo: y_2,
        @q_2("ReservationId") reservationId: G_2
    ): O_2<Unit>

    @o_2("BrireZa/ParkingAccounts/AccountCreationRequest")
    suspend fun createAccount(@a_2 model: CreateAccountModel): O_2<Unit>

    @o_2("BrireZa/parknow")
    suspend fun createParkNowTicket(
        @i("Pz-RequestId") requestId: String,
        @a_2 ticketRequest: TicketUnregisteredRequest
    ): O_2<TicketUnregisteredResponse>
}
