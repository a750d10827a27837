/*
 * Holds invite messages, banner, referral link and referral code, each nullable.
 */
package com.norvivel.earnpaisa.models

data class InviteDataModel(val message_one: String?, val message_two: String?, val banner: String?, val referral_url: String?, val referral_code: String?)
