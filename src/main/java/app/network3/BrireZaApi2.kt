package app.network3

import cc.O_2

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

import fc.a_2
import fc.b_2
import fc.f_2
import fc.o_2
import fc.p_2
import fc.s_2
import fc.t_2

/**
 * Every s_2 name matches a {placeholder} in its own path, so rename both together or the two drift
 * apart.
 */
interface BrireZaApi2 {

    @f_2("Core/Users/{user_id}")
    suspend fun getUser(
        @s_2("user_id") userId: Int
    ): O_2<User>

    /**
     * Same annotation and path as updateUserPassword; only the body type tells the two requests
     * apart.
     */
    @p_2("Core/Users/{user_id}")
    suspend fun updateUser(
        @s_2("user_id") userId: Int,
        @a_2 user: CreateUserModel
    ): O_2<Unit>

    /**
     * Shares its path and annotation with updateUser, so the UpdateUserPasswordModel body alone
     * marks this as a password change.
     */
    @p_2("Core/Users/{user_id}")
    suspend fun updateUserPassword(
        @s_2("user_id") userId: Int,
        @a_2 user: UpdateUserPasswordModel
    ): O_2<Unit>

    @f_2("Core/Users/{user_id}/PaymentMeans")
    suspend fun getPaymentMeans(
        @s_2("user_id") userId: Int
    ): O_2<PaymentMeans>

    /**
     * Takes no id, so the list is not narrowed by any argument here.
     */
    @f_2("BrireZa/Motorists")
    suspend fun getMotorists(): O_2<MotoristsResponse>

    @o_2("BrireZa/Motorists")
    suspend fun createMotorist(@a_2 motorist: CreateMotoristModel): O_2<Unit>

    @b_2("BrireZa/Motorists/{motorist_id}")
    suspend fun deleteMotorist(
        @s_2("motorist_id") motoristId: Int
    ): O_2<Unit>

    @f_2("BrireZa/Vehicles")
    suspend fun getVehicles(): O_2<VehicleListResponse>

    @o_2("BrireZa/Vehicles")
    suspend fun createVehicle(@a_2 vehicle: CreateVehicleModel): O_2<VehicleResponse>

    @b_2("BrireZa/Vehicles/{vehicle_id}")
    suspend fun deleteVehicle(
        @s_2("vehicle_id") vehicleId: Int
    ): O_2<Unit>

    /**
     * Adding and deleting share this path; the plate goes under the licencePlate key rather than
     * in the path.
     */
    @o_2("BrireZa/QPark/Vehicles")
    suspend fun addQParkVehicle(@t_2("licencePlate") licencePlate: String): O_2<Unit>

    @b_2("BrireZa/QPark/Vehicles")
    suspend fun deleteQParkVehicle(@t_2("licencePlate") licencePlate: String): O_2<Unit>

    /**
     * These keys are capitalised and page number comes first, while getEasyTripTags uses lowercase
     * keys in the other order; keep each spelling as written.
     */
    @f_2("BrireZa/Accounts/Purchases")
    suspend fun getPurchases(
        @t_2("PageNumber") pageNumber: Int,
        @t_2("PageSize") pageSize: Int
    ): O_2<TicketHistoryResponse>


    @f_2("BrireZa/Norsavex/Accounts/TollTags")
    suspend fun getTollTags(): O_2<TollTagsListResponse>

    @o_2("BrireZa/Norsavex/orders")
    suspend fun placeTollOrder(@a_2 request: TagOrderRequest): O_2<Unit>

    @b_2("BrireZa/Norsavex/Accounts/TollTags/{tagSerialNumber}")
    suspend fun deleteZalreLor(@s_2("tagSerialNumber") tagSerialNumber: String): O_2<Unit>

    @p_2("BrireZa/Norsavex/Accounts/TollTags/{tagSerialNumber}")
    suspend fun updateZalreLor(
        @s_2("tagSerialNumber") tagSerialNumber: String,
        @a_2 request: UpdateTagDetailsRequest
    ): O_2<Unit>

    @f_2("BrireZa/EasyTrip/Tag")
    suspend fun getEasyTripTags(
        @t_2("pageSize") pageSize: Int,
        @t_2("pageNumber") pageNumber: Int
    ): O_2<TagListResponse>

    /**
     * The tag number travels under the tagNumber key, while the AddTagRequest carries the details.
     */
    @o_2("BrireZa/EasyTrip/Tag")
    suspend fun addEasyTripTag(
        @t_2("tagNumber") tagNumber: String,
        @a_2 request: AddTagRequest
    ): O_2<Unit>

    @b_2("BrireZa/EasyTrip/Tag")
    suspend fun deleteEasyTripTag(
        @t_2("tagNumber") tagNumber: String
    ): O_2<Unit>

    @o_2("BrireZa/EasyTrip/TagOrder")
    suspend fun postTagOrder(@a_2 request: OrderTagRequest): O_2<Unit>

    @p_2("BrireZa/Accounts/{user_id}")
    suspend fun updateAccountTopUp(
        @s_2("user_id") userId: Int,
        @a_2 request: UpdateTopUpAndThresholdModel,
    ): O_2<Unit>

    /**
     * AccountId is sent as a key here, whereas updateAccountTopUp puts user_id in the path.
     */
    @f_2("BrireZa/Accounts/LastTopupStatus")
    suspend fun getLastTopUpStatus(
        @t_2("AccountId")
        accountId: Int
    ): O_2<TopUpStatus>


    /**
     * Takes no argument at all, so no user or account id is passed from the caller.
     */
    @o_2("BrireZa/ParkingAccounts/AccountDeletionRequest")
    suspend fun requestAccountDeletion(): O_2<Unit>
}
