/*
 * Groups user profile, wallet, invite and transfer-limit values into one data class whose
 * read-only properties are all nullable.
 */
package com.norvivel.earnpaisa.models

/**
 * No property has a default, so constructing it needs all thirty values, any of which may be null.
 * Amounts and limits are held as strings, so callers must parse them to do arithmetic. Only the
 * pending transaction count is an Int, and the three flags are Booleans.
 */
data class HomeDataModel(
    val image: String?,
    val contestBannerimage: String?,
    val userId: String?,
    val name: String?,
    val coin: String?,
    val walletAmount: String?,
    val total_earned_amount: String?,
    val total_transferred_amount: String?,
    val inviteUrl: String?,
    val inviteText: String?,
    val walletHeadlinetext: String?,
    val walletButtontext: String?,
    val walletAmounttext: String?,
    val walletvalidDatetext: String?,
    val currency: String?,
    val mobilenumberVerified: Boolean?,
    val transferRequests: Boolean?,
    val is_sms_offers_disabled: Boolean?,
    val mobileNumber: String?,
    val mintransferAmount: String?,
    val maxtransferAmount: String?,
    val firsttransferAmount: String?,

    val mintransferAmounttext: String?,
    val maxtransferAmounttext: String?,
    val firsttransferAmounttext: String?,

    val available_point: String?,
    val pending_transactions_count: Int?,
    val pending_transfer_amount: String?,
    val transfer_request_phone_number: String?,
    val available_offer: String?
)
