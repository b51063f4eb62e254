package app.payment.sca2

/** The decrypted outcome of an SCA flow, under the name its callers use. */
typealias ScaResponse = BelrimexScaResponse
