/*
 * Sends a first-name and last-name update for one user and reduces the reply to a FeatureResult.
 * execute and updateUser read UserNameParams from params, build a CreateUserModel and pass it to
 * updateUserRemote. updateUserRemote returns DoneState.INSTANCE on success or FeatureFailure5 with
 * any parsed error. The top-level UpdateUserSuccess and UpdateUserFailure name those two outcomes.
 */
package app.parking2

import app.network3.BrireZaApi2
import app.zalrelor.ui2.FeatureFormatter
import com.google.gson.Gson
import com.belrimex.brireza.models.CreateUserModel
import com.belrimex.brireza.models.Feature
import logging.AppLogger

class UserUpdater(private val userApi: BrireZaApi2) : ApiCallBase() {

    /** Updates the user's name from params (see updateUser). */
    suspend fun execute(): FeatureResult = updateUser()

    suspend fun updateUser(): FeatureResult {
        try {
            // A wrong params type, or any exception thrown inside updateUserRemote such as a
            // network error, goes to the catch below.
            val params = params() as UserNameParams
            return updateUserRemote(
                params.userId, createUserModel =
                CreateUserModel(
                    firstName = params.firstName,
                    lastName = params.lastName,
                )
            )
        } catch (e: Exception) {
            AppLogger.logger.error(e)
            // A thrown exception gives FeatureFailure5(null), which has the same shape as an error
            // reply whose body could not be parsed.
            return FeatureFailure5(null)
        }
    }

    /**
     * Exceptions from userApi.updateUser or from reading the error body reach the direct caller,
     * because only updateUser catches them.
     */
    suspend fun updateUserRemote(userId: Int, createUserModel: CreateUserModel): FeatureResult {
        val response = userApi.updateUser(userId, createUserModel)
        if (response.raw().isSuccessful) {
            AppLogger.logger.info("Successfully updated user")
            return DoneState.INSTANCE
        } else {
            val errorBodyStr = response.errorBody()?.string()
            // Invalid Feature JSON is logged and becomes null, so resp is null both when the body
            // is absent and when it is unreadable.
            val resp: Feature? = errorBodyStr?.let {
                try {
                    Gson().fromJson(it, Feature::class.java)
                } catch (e: Exception) {
                    AppLogger.logger.error(e, "Error parsing error")
                    null
                }
            }

            AppLogger.logger.warn(
                "Failed to update user: ${
                    resp?.let { FeatureFormatter.format(it) }}"
            )
            return FeatureFailure5(resp)
        }
    }
}

/** The names the account-details screen checks the two outcomes of an update by. */
val UpdateUserSuccess: DoneState
    get() = DoneState.INSTANCE

/**
 * A failed update is always a FeatureFailure5, whether it came from an error reply or a thrown
 * exception.
 */
typealias UpdateUserFailure = FeatureFailure5
