/*
 * Wraps only a nullable offerId; as a data class, instances with equal ids compare equal.
 */
package com.norvivel.earnpaisa.models

data class FirstOfferRequestModel(
    var offerId: String?
)
