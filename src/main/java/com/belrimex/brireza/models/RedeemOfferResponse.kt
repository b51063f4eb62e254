/*
 * Models the JSON result of redeeming an offer, mapping each JSON key to a property through
 * JsonName, and adds two sealed sets of known constants for reading the numeric service code and
 * the type string.
 */
package com.belrimex.brireza.models

import json.JsonName

data class RedeemOfferResponse(

	@field:JsonName("Code")
	val code: String,

	@field:JsonName("Type")
	val type: String,

	@field:JsonName("StatusCode")
	val statusCode: Int,

	@field:JsonName("ServiceCode")
	val serviceCode: Int,

	@field:JsonName("Message")
	val message: String,

	@field:JsonName("ScreenMessage")
	val screenMessage: String,

	@field:JsonName("MoreInfo")
	val moreInfo: String,

	@field:JsonName("GeneratedIn")
	val generatedIn: String
) {
	/**
	 * Fixed service codes, with Unknown set to -1; Ok.equals(1000) is true, so a parsed
	 * serviceCode can be checked against a constant.
	 */
	sealed class ServiceCode(val value: Int) {
		object Unknown : ServiceCode(-1)
		object Ok : ServiceCode(1000)
		object InvalidInput : ServiceCode(160014)
		object InternalServerError : ServiceCode(160005)
		object InvalidSession : ServiceCode(2004)
		object OfferDoesNotExist : ServiceCode(2005)
		object OfferDisabled : ServiceCode(1100001)
		object OfferNotStarted : ServiceCode(1100002)
		object OfferExpired : ServiceCode(1100003)
		object RedeemLimitReached : ServiceCode(1100004)
		object NoQRCodesLeft : ServiceCode(1100005)

		// Equal to the same instance or to the raw code value; anything else is rejected.
		override fun equals(other: Any?): Boolean {
			return when(other){
				is ServiceCode-> this === other
				is Int -> this.value == other
				else -> throw Exception("Unknown comparison type {$other}")
			}
		}

		/**
		 * Hashes by the raw code, so Ok and the Int 1000 share a hash, which matches equals.
		 */
		override fun hashCode(): Int {
			return value.hashCode()
		}
	}

	/**
	 * Fixed type names; Qr.equals("Qr") is true, so the parsed type string can be matched against
	 * a constant.
	 */
	sealed class Type(val value: String){
		object Coupon : Type("Coupon")
		object Qr : Type("Qr")

		// Equal to the same instance or to the raw type name; anything else is rejected.
		override fun equals(other: Any?): Boolean{
			return when(other){
				is Type -> this === other
				is String -> this.value == other
				else -> throw Exception("Unknown comparison type {$other}")
			}
		}

		override fun hashCode(): Int {
			return value.hashCode()
		}
	}
}
