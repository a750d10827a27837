/*
 * Holds one winner row with user name, total points, rank and amount, all nullable.
 */
package com.norvivel.earnpaisa.models

data class ContestWinners(
    var id: String?,
    var userName: String?,
    var total_points: String?,
    var rank: String?,
    var amount: String?
)
