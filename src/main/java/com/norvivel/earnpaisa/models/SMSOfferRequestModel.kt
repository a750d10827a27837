/*
 * Carries four nullable, mutable string fields; the generated equality compares all four.
 */
package com.norvivel.earnpaisa.models

data class SMSOfferRequestModel(
    var headline: String?,
    var description: String?,
    var banner: String?,
    var logo: String?
)
