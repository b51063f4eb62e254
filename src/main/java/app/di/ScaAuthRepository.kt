package app.di

import app.network3.BrireZaApi
import app.sca.auth.ScaTokenManager
import app.zalrelor.ui2.MiscUtils

class ScaAuthRepository(val scaClient: ScaTokenManager, val deviceAuthParkingApi: BrireZaApi) {

    // reference is the fixed prefix followed by the current time in milliseconds
    fun createScaReference(): String {
        val timeStamp = System.currentTimeMillis()
        // For a clock reading of 1234567 ms this gives PT-Android-SCA-1234567.
        return MiscUtils.appendLong(timeStamp, "PT-Android-SCA-")
    }
}
