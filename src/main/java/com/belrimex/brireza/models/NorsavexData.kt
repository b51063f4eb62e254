/*
 * Groups the mapped plans, benefits and vehicle types into one display model.
 */
package com.belrimex.brireza.models

data class NorsavexData(val plans: List<SubscriptionPlans>,
                       val benefits: List<NorsavexBenefits>,
                       val vehicleTypes: List<VehicleType>)
