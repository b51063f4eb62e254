/*
 * Declares the Retrofit endpoints the app calls for user profiles, payment cards, motorists,
 * vehicles, purchase history, toll and EasyTrip tags, account top-up and account deletion. Each
 * method is a suspend function, so callers run it inside a coroutine. Each returns a Retrofit
 * Response rather than the bare body: a non-2xx status comes back as a Response whose isSuccessful
 * is false, while a network or parsing failure is thrown. Callers make no use of the body of
 * endpoints typed Response<Unit>. Paths are relative, so they resolve against the base URL the
 * Retrofit instance is built with.
 */
package app.network3

import retrofit2.Response

import com.belrimex.brireza.models.AddTagRequest
import com.belrimex.brireza.models.CreateMotoristModel
import com.belrimex.brireza.models.CreateUserModel
import com.belrimex.brireza.models.CreateVehicleModel
import com.belrimex.brireza.models.MotoristsResponse
import com.belrimex.brireza.models.OrderTagRequest
import com.belrimex.brireza.models.PaymentMeans
import com.belrimex.brireza.models.TagListResponse
import com.belrimex.brireza.models.TagOrderRequest
import com.belrimex.brireza.models.TicketHistoryResponse
import com.belrimex.brireza.models.TollTagsListResponse
import com.belrimex.brireza.models.TopUpStatus
import com.belrimex.brireza.models.UpdateTagDetailsRequest
import com.belrimex.brireza.models.UpdateTopUpAndThresholdModel
import com.belrimex.brireza.models.UpdateUserPasswordModel
import com.belrimex.brireza.models.User
import com.belrimex.brireza.models.VehicleListResponse
import com.belrimex.brireza.models.VehicleResponse

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every @Path name matches a {placeholder} in its own path, so rename both together or the two drift
 * apart.
 */
interface BrireZaApi2 {

    /**
     * Fetches one user by numeric id, which Retrofit places into the path, so 42 gives
     * Core/Users/42.
     */
    @GET("Core/Users/{user_id}")
    suspend fun getUser(
        @Path("user_id") userId: Int
    ): Response<User>

    /**
     * Shares its method and path with updateUserPassword; only the body type, CreateUserModel
     * here, tells the two requests apart.
     */
    @PUT("Core/Users/{user_id}")
    suspend fun updateUser(
        @Path("user_id") userId: Int,
        @Body user: CreateUserModel
    ): Response<Unit>

    /**
     * Sends UpdateUserPasswordModel to the same PUT Core/Users/{user_id} as updateUser, so the
     * server must tell a password change from a profile edit by the body alone.
     */
    @PUT("Core/Users/{user_id}")
    suspend fun updateUserPassword(
        @Path("user_id") userId: Int,
        @Body user: UpdateUserPasswordModel
    ): Response<Unit>

    /**
     * Reads the payment means stored for the user; deletePaymentMeans uses the same path with
     * DELETE.
     */
    @GET("Core/Users/{user_id}/PaymentMeans")
    suspend fun getPaymentMeans(
        @Path("user_id") userId: Int
    ): Response<PaymentMeans>

    /**
     * Removes the stored card of [account] (EditCardActivity's "Remove card?").
     */
    @DELETE("Core/Users/{user_id}/PaymentMeans")
    suspend fun deletePaymentMeans(
        @Path("user_id") userId: Int,
        @Query("account") account: String
    ): Response<Unit>

    /**
     * The request carries no user id, so the server decides whose motorists are returned.
     */
    @GET("BrireZa/Motorists")
    suspend fun getMotorists(): Response<MotoristsResponse>

    @POST("BrireZa/Motorists")
    suspend fun createMotorist(@Body motorist: CreateMotoristModel): Response<Unit>

    @DELETE("BrireZa/Motorists/{motorist_id}")
    suspend fun deleteMotorist(
        @Path("motorist_id") motoristId: Int
    ): Response<Unit>

    @GET("BrireZa/Vehicles")
    suspend fun getVehicles(): Response<VehicleListResponse>

    /**
     * Unlike the other create calls, this one expects a VehicleResponse body back.
     */
    @POST("BrireZa/Vehicles")
    suspend fun createVehicle(@Body vehicle: CreateVehicleModel): Response<VehicleResponse>

    @DELETE("BrireZa/Vehicles/{vehicle_id}")
    suspend fun deleteVehicle(
        @Path("vehicle_id") vehicleId: Int
    ): Response<Unit>

    /**
     * The plate travels as the query parameter licencePlate, spelled that way, not in the path or
     * body; deleteQParkVehicle uses the same parameter.
     */
    @POST("BrireZa/QPark/Vehicles")
    suspend fun addQParkVehicle(@Query("licencePlate") licencePlate: String): Response<Unit>

    @DELETE("BrireZa/QPark/Vehicles")
    suspend fun deleteQParkVehicle(@Query("licencePlate") licencePlate: String): Response<Unit>

    /**
     * Page arguments are sent as PageNumber and PageSize with capital letters. getEasyTripTags
     * uses lowercase names and takes pageSize first, so positional calls must follow each
     * declaration's own order.
     */
    @GET("BrireZa/Accounts/Purchases")
    suspend fun getPurchases(
        @Query("PageNumber") pageNumber: Int,
        @Query("PageSize") pageSize: Int
    ): Response<TicketHistoryResponse>


    @GET("BrireZa/Norsavex/Accounts/TollTags")
    suspend fun getTollTags(): Response<TollTagsListResponse>

    @POST("BrireZa/Norsavex/orders")
    suspend fun placeTollOrder(@Body request: TagOrderRequest): Response<Unit>

    /**
     * The serial number is a String path segment, so Retrofit URL-encodes it before putting it
     * into the path.
     */
    @DELETE("BrireZa/Norsavex/Accounts/TollTags/{tagSerialNumber}")
    suspend fun deleteZalreLor(@Path("tagSerialNumber") tagSerialNumber: String): Response<Unit>

    @PUT("BrireZa/Norsavex/Accounts/TollTags/{tagSerialNumber}")
    suspend fun updateZalreLor(
        @Path("tagSerialNumber") tagSerialNumber: String,
        @Body request: UpdateTagDetailsRequest
    ): Response<Unit>

    @GET("BrireZa/EasyTrip/Tag")
    suspend fun getEasyTripTags(
        @Query("pageSize") pageSize: Int,
        @Query("pageNumber") pageNumber: Int
    ): Response<TagListResponse>

    /**
     * The tag number goes in the query string while AddTagRequest supplies the body.
     */
    @POST("BrireZa/EasyTrip/Tag")
    suspend fun addEasyTripTag(
        @Query("tagNumber") tagNumber: String,
        @Body request: AddTagRequest
    ): Response<Unit>

    @DELETE("BrireZa/EasyTrip/Tag")
    suspend fun deleteEasyTripTag(
        @Query("tagNumber") tagNumber: String
    ): Response<Unit>

    @POST("BrireZa/EasyTrip/TagOrder")
    suspend fun postTagOrder(@Body request: OrderTagRequest): Response<Unit>

    /**
     * Identifies the account by the user id in the path, whereas getLastTopUpStatus takes an
     * AccountId query parameter.
     */
    @PUT("BrireZa/Accounts/{user_id}")
    suspend fun updateAccountTopUp(
        @Path("user_id") userId: Int,
        @Body request: UpdateTopUpAndThresholdModel,
    ): Response<Unit>

    @GET("BrireZa/Accounts/LastTopupStatus")
    suspend fun getLastTopUpStatus(
        @Query("AccountId")
        accountId: Int
    ): Response<TopUpStatus>


    /**
     * Sends a POST with no body or parameters, so the server decides which account the request
     * concerns.
     */
    @POST("BrireZa/ParkingAccounts/AccountDeletionRequest")
    suspend fun requestAccountDeletion(): Response<Unit>
}
