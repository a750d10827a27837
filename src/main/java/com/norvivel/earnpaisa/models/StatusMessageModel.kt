/*
 * Pairs a nullable text message with a nullable integer status; both can be reassigned.
 */
package com.norvivel.earnpaisa.models

data class StatusMessageModel(
    var message: String?,
    var status: Int?
)
