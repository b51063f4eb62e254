package app.sca

/** The decrypted outcome of an SCA flow, under the name the sign-up flow uses. */
typealias ScaResponse = app.payment.sca2.BelrimexScaResponse
