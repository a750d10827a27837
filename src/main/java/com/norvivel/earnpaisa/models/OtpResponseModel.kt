/*
 * Immutable holder for a message, mobile number and nullable verification flag.
 */
package com.norvivel.earnpaisa.models

data class OtpResponseModel(
    val message: String?,
    val mobileNumber: String?,
    val mobilenumberVerified: Boolean?
)
