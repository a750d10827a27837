/*
 * Holds one step's nine fields as nullable strings, so amount, coins and step number are stored as
 * text rather than numbers.
 */
package com.norvivel.earnpaisa.models

data class Step(
    var id: String?,
    var amount: String?,
    var coins: String?,
    var created_at: String?,
    var description: String?,
    var headline: String?,
    var icon: String?,
    var step_number: String?,
    var event_name: String?
)
