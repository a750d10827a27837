/*
 * Holds one offer's summary fields as a mutable data class. Every property is nullable, so code
 * that reads it must handle absent values.
 */
package com.norvivel.earnpaisa.models

data class OfferListModel(
    var action: String?,
    var amount: String?,
    var banner: String?,
    var coins: String?,
    var currency: String?,
    var description: String?,
    var id: String?,
    var logo: String?,
    var name: String?,
    var offerType: Int?,
    var tagline: String?,
    var trackingUrl: String?,
    var rating: Float?,
    var call_to_action: String?
)
