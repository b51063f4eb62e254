/*
 * Raw response whose JsonName annotations bind each list to a capitalised JSON key, such as
 * VehicleClasses to vehicleTypes.
 */
package com.belrimex.brireza.models

import json.JsonName

data class NorsavexDataResponse(@field:JsonName("Benefits") val benefits: List<BenefitsResponse>,
                               @field:JsonName("SubscriptionPlans") val plans: List<SubscriptionPlansResponse>,
                               @field:JsonName("VehicleClasses") val vehicleTypes: List<VehicleTypeResponse>)
