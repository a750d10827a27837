/*
 * Holds one wallet entry: action, amount, status, offer, transaction type, user details and wallet
 * balance, every field a nullable string.
 */
package com.norvivel.earnpaisa.models

data class EarningsModel(
    var action: String?,
    var amount: String?,
    var created_at: String?,
    var mobileNumber: String?,
    var offerName: String?,
    var status: String?,
    var color_code: String?,
    var transactionType: String?,
    var userfirstName: String?,
    var walletBalance: String?
)
