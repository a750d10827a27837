/*
 * Holds one offer's full detail as a mutable data class in which every property is nullable.
 */
package com.norvivel.earnpaisa.models

/**
 * Equality, hashCode and copy cover all seventeen constructor properties, including the steps
 * list.
 */
data class OfferDetailModel(
    var action: String?,
    var amount: String?,
    var banner: String?,
    var call_to_action: String?,
    var coins: String?,
    var currency: String?,
    var description: String?,
    var id: String?,
    var is_disabled: Boolean?,
    var language: String?,
    var logo: String?,
    var name: String?,
    var offerType: Int?,
    var steps: List<Step>?,
    var tagline: String?,
    var share_text: String?,
    var trackingUrl: String?
)
