/*
 * Holds a user's name, email, device, network, referrer and platform details for login; every
 * field is nullable and can be reassigned after construction.
 */
package com.norvivel.earnpaisa.models

data class LoginRequestModel (
    var first_name: String?,
    var last_name: String?,
    var email: String?,
    var uid: String?,
    var device_id: String?,
    var source: String?,
    var ip: String?,
    var referrer: String?,
    var image: String?,
    var os: String?,
    var model: String?,
    var platform: String?,
    var gaid: String?
)
