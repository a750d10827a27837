/*
 * Holds one prize entry: an id, a rank or a from/to rank range, and an amount, all as nullable
 * strings.
 */
package com.norvivel.earnpaisa.models

data class ContestPrize(
    var id: String?,
    var rank: String?,
    var fromRank: String?,
    var toRank: String?,
    var amount: String?
)
