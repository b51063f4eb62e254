/*
 * Declares the backend calls for parking tickets, zones, vehicles, accounts, devices, bike
 * sharing, trips and offers, each as one Retrofit suspend function that becomes a single HTTP
 * request when called. Paths are relative, so they resolve against the base URL of whichever
 * Retrofit instance creates this interface. Most calls return Response, so a non-2xx reply comes
 * back as a value that callers must test with isSuccessful. redeemOffer and getOffers return the
 * body type and throw on such replies instead. Query parameters passed as null are left out of the
 * URL.
 */
package app.network3

import okhttp3.RequestBody
import okhttp3.MultipartBody

import retrofit2.Response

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

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query

interface BrireZaApi {

    /**
     * Both values go as query parameters on a DELETE with no body; the Unit body is discarded, so
     * only the status matters.
     */
    @DELETE("BrireZa/Tickets")
    suspend fun cancelTicket(
        @Query("transactionId") transactionId: Long,
        @Query("channel") channel: String
    ): Response<Unit>

    @GET("BrireZa/Features/Anonymous")
    suspend fun fetchFeatures(): Response<FeaturesListResponse>

    /**
     * The subject argument fills the PhoneNumber query parameter.
     */
    @GET("BrireZa/Motorists")
    suspend fun getMotorist(@Query("PhoneNumber") subject: String): Response<Motorist>

    /**
     * The String is handed to the registered converter as the whole request body, not as a form
     * field; getSmsReminderOption reads from the matching GET path.
     */
    @PUT("BrireZa/ParkingAccounts/Motorists/UpdateSmsReminderOption")
    suspend fun updateSmsReminderOption(@Body model: String): Response<Unit>

    /**
     * Among the DeepIntegration calls, only unlock returns TripDetailsResponse and only lockTrip
     * returns CompletedTripResponse; pitstop, resume and photo return no body.
     */
    @POST("BrireZa/DeepIntegration/Unlock")
    suspend fun unlockTrip(@Body request: UnlockRequest): Response<TripDetailsResponse>

    /**
     * Pz-RequestId carries whatever string the caller passes, on this request only;
     * createParkNowTicket sends the same header.
     */
    @POST("BrireZa/Tickets")
    suspend fun registerTicket(
        @Header("Pz-RequestId") requestId: String,
        @Body ticketRequest: TicketRequest
    ): Response<TicketRegistered>

    /**
     * The trailing slash stays in the resolved URL, so this path differs from the Core/Devices
     * path used by SessionApi.getDeviceAccessToken.
     */
    @POST("Core/Devices/")
    suspend fun registerDevice(@Body info: DeviceInformation): Response<Unit>

    @GET("BrireZa/ParkingOptions")
    suspend fun getParkingOptions(@Query("ZoneName") key: String): Response<ParkingOptionAPIModel>

    @GET("BrireZa/TopUpThreshold")
    suspend fun getTopUpThresholds(): Response<TopUpThresholdsResponse>

    /**
     * No argument reaches the path, which always ends in the fixed segment 0; all device data goes
     * in the body.
     */
    @PUT("Core/Devices/0")
    suspend fun updateDevice(@Body info: DeviceInformation): Response<Device>

    @GET("BrireZa/QPark/ParkingSessions/ActiveSessions")
    suspend fun getQParkActiveSessions(): Response<QParkActiveSession>

    /**
     * Numbers are sent in their toString form, for example latitude=51.5; getNearbyZones takes the
     * same three parameters.
     */
    @GET("BrireZa/BikeShare/NearbyFreeAssets")
    suspend fun getNearbyFreeBikes(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("maxDistance") distance: Int
    ): Response<FreeAssetsResponse>

    /**
     * Parameter names differ from the query names they fill: day fills Duration, driverId fills
     * NumberPlate, parkingType fills ticketTypeName and paymentOption fills
     * ticketStartDateTimeUtc. A null in any nullable one omits that parameter, and the boolean
     * goes out as SmsReminder=true or false.
     */
    @GET("BrireZa/UnregisteredTickets")
    suspend fun createUnregisteredTicket(
        @Query("Duration") day: String?,
        @Query("ZoneName") zoneCode: String,
        @Query("SmsReminder") smsReminder: Boolean,
        @Query("NumberPlate") driverId: String,
        @Query("ParkingOption") parkingOption: String,
        @Query("ticketTypeName") parkingType: String?,
        @Query("ticketStartDateTimeUtc") paymentOption: String?
    ): Response<TicketUnregistered>

    @GET("BrireZa/TopUpAmount")
    suspend fun getTopUpAmount(): Response<TopUpAmountResponse>

    @GET("BrireZa/SmsReminderOptions")
    suspend fun getSmsReminderOptions(): Response<SmsRemindersResponse>

    /**
     * Uses the same mapping as createUnregisteredTicket, but sends the boolean as
     * SmsReminderOption, and the path is the one registerTicket POSTs to.
     */
    @GET("BrireZa/Tickets")
    suspend fun createRegisteredTicket(
        @Query("Duration") day: String?,
        @Query("ZoneName") zoneCode: String,
        @Query("SmsReminderOption") smsReminder: Boolean,
        @Query("NumberPlate") driverId: String,
        @Query("ParkingOption") parkingOption: String,
        @Query("ticketTypeName") parkingType: String?,
        @Query("ticketStartDateTimeUtc") paymentOption: String?
    ): Response<TicketRegistered>

    @GET("BrireZa/Vehicles/Registrations")
    suspend fun getVehicleByPlate(@Query("LicencePlate") vehicle: String): Response<VehicleDetails>

    @POST("BrireZa/EasyTrip/TagOrder")
    suspend fun orderTag(@Body model: OrderTagRequest): Response<Unit>

    @GET("BrireZa/Vehicles")
    suspend fun getVehicles(): Response<VehicleListResponse>

    /**
     * Both paging values are sent exactly as given; nothing here checks that they are positive.
     */
    @GET("BrireZa/Accounts/Purchases")
    suspend fun getTicketHistory(@Query("PageNumber") page: Int, @Query("PageSize") pageSize: Int): Response<TicketHistoryResponse>

    @GET("BrireZa/NearbyZones")
    suspend fun getNearbyZones(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("maxDistance") distance: Int
    ): Response<ZoneListResponse>

    @GET("BrireZa/ParkingAccounts/VehiclesOspSubscriptions")
    suspend fun getVehiclesOspSubscriptions(): Response<OspVehicleListResponse>

    /**
     * Returns the body type directly, not wrapped in Response like most calls here; getOffers does the
     * same.
     */
    @POST("BrireZa/Offers/Redeem")
    suspend fun redeemOffer(@Query("offerId") offerId: Int): RedeemOfferResponse

    @GET("BrireZa/DeepIntegration/ActiveTrip")
    suspend fun getActiveTrip(): Response<ActiveTripResponse>

    /**
     * Like getSystemData and getOffers, this GETs a fixed .json path with no parameters, so the
     * URL is the same on every call.
     */
    @GET("BrireZa/SystemDataGeoFencingZones.json")
    suspend fun getGeofencingZones(): Response<GeofencingZonesResponse>

    @GET("BrireZa/MobileDashboard")
    suspend fun getMobileDashboard(): Response<MobileDashboard>

    /**
     * Pitstop and resumeTrip both PUT with no body and return only a status.
     */
    @PUT("BrireZa/DeepIntegration/Pitstop")
    suspend fun updatePitstop(): Response<Unit>

    @GET("BrireZa/Sensors/AccessibleParkingSensors")
    suspend fun getAccessibleParkingSensors(): Response<AccessibleParkingSensors>

    @PUT("BrireZa/DeepIntegration/Lock")
    suspend fun lockTrip(@Body request: LockRequest): Response<CompletedTripResponse>

    @PUT("BrireZa/DeepIntegration/Resume")
    suspend fun resumeTrip(): Response<Unit>

    @GET("BrireZa/Tickets/ActiveTickets")
    suspend fun getActiveTickets(): Response<ActiveTicketsResponse>

    @GET("Core/Users")
    suspend fun getUser(@Query("userName") userName: String): Response<User>

    @GET("BrireZa/SecurityQuestions")
    suspend fun getSecurityQuestions(): Response<SecurityQuestionsResponse>

    /**
     * A null includePending omits the parameter; true or false send it explicitly.
     */
    @GET("BrireZa/Accounts/MultiDayPasses")
    suspend fun getMultiDayPasses(@Query("includePending") includePending: Boolean?): Response<ParkingPassListResponse>

    @GET("BrireZa/SystemData.json")
    suspend fun getSystemData(): Response<SystemDataResponse>

    /**
     * The annotation adds the fixed application headers to this method only; the username and
     * reset flag are the whole input.
     */
    @Headers("Pz-ApplicationName: brireza", "Pz-ApplicationKey: YOUR_APPLICATION_KEY")
    @PUT("Core/passwords")
    suspend fun resetPassword(
        @Query("username") email: String,
        @Query("reset") isResetRequest: Boolean
    ): Response<Unit>

    /**
     * A failing status here throws instead of returning, so callers need a try/catch, not an
     * isSuccessful check.
     */
    @GET("BrireZa/SystemDataOffer.json")
    suspend fun getOffers(): OffersResponse

    @PUT("BrireZa/Tickets/changeVehicle")
    suspend fun changeTicketVehicle(@Body request: ParkingPassUpdateVehicleRequest): Response<Unit>

    @GET("BrireZa/ParkingAccounts/Motorists/SmsReminderOption")
    suspend fun getSmsReminderOption(): Response<SmsReminder>

    /**
     * A MultipartBody.Part carries its own name and headers, which is why the photo annotation has
     * no name; ReservationId is named here and wraps a plain RequestBody.
     */
    @Multipart
    @PUT("BrireZa/DeepIntegration/Photo")
    suspend fun uploadPhoto(
        @Part photo: MultipartBody.Part,
        @Part("ReservationId") reservationId: RequestBody
    ): Response<Unit>

    @POST("BrireZa/ParkingAccounts/AccountCreationRequest")
    suspend fun createAccount(@Body model: CreateAccountModel): Response<Unit>

    /**
     * Posts to the lower-case parknow path with the same Pz-RequestId header as registerTicket,
     * but with the unregistered request and response types.
     */
    @POST("BrireZa/parknow")
    suspend fun createParkNowTicket(
        @Header("Pz-RequestId") requestId: String,
        @Body ticketRequest: TicketUnregisteredRequest
    ): Response<TicketUnregisteredResponse>
}
