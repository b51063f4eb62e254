package com.belrimex.sca_library.network.exceptions

import java.io.IOException

/**
 * Every way an SCA flow can fail. They are IOExceptions so that, thrown from the token client's
 * interceptor, they reach the suspended API call as its failure instead of breaking OkHttp's
 * dispatcher thread.
 */
sealed class ScaError(message: String, cause: Throwable? = null) : IOException(message, cause) {

    /** The build type names no payment page. */
    class IncorrectBuildTypeException : ScaError("Unknown build type for the payment pages")

    /** A payment flow was started without an amount. */
    class AmountNotProvidedException : ScaError("No amount was given for the payment")

    /** A stored-card flow was started without the card account. */
    class AccountNotProvidedException : ScaError("No card account was given")

    class TokenCreationFailedException : ScaError("The payment could not be started")

    class TokenDecryptionFailedException(cause: Throwable? = null) :
        ScaError("The payment result could not be read", cause)

    /** The token service answered with a service code that means it failed. */
    class GenesisFailedException : ScaError("The payment service is not available")

    class TransactionDeclinedByBankException : ScaError("The payment was declined by your bank")

    class TechnicalIssueWithBankException : ScaError("Your bank could not process the payment")

    class TechnicalIssueWithBelrimexException : ScaError("The payment could not be processed")

    class TransactionInvalidException : ScaError("The payment details are not valid")

    class TransactionUserErrorException : ScaError("The card details entered are not valid")

    class TransactionAbortedException : ScaError("The payment was cancelled")

    class TransactionAbortedBy3DSException : ScaError("The card verification was cancelled")

    class TransactionDeclinedBy3DSException : ScaError("The card verification failed")

    class SecurityTechnicalErrorException : ScaError("The card verification could not be completed")

    class TransactionDeclinedFraudDetection : ScaError("The payment was declined")

    class AccountDeactivatedException : ScaError("The card account is deactivated")
}
