/*
 * Holds nullable login reply fields: message, myId, redirect, numeric status and token.
 */
package com.norvivel.earnpaisa.models

data class LoginResponseModel (
    var message: String?,
    var myId: String?,
    var redirect: String?,
    var status: Int?,
    var token: String?
    )
