/*
 * Describes one contest: its schedule, status, country and result date, the user's points and
 * position, referral fields, and a nullable list of ContestWinners.
 */
package com.norvivel.earnpaisa.models

/**
 * This is a plain class, not a data class, so two instances compare by identity and get no
 * generated copy or component functions.
 */
class ContestResultsModel(
    var id: String?,
    var name: String?,
    var message: String?,
    var status: String?,
    var contestType: String?,
    var startDate: String?,
    var endDate: String?,
    var startTime: String?,
    var endTime: String?,
    var currentStatus: String?,
    var countryName: String?,
    var dateofResult: String?,
    var description: String?,
    var startDatetime: String?,
    var endDatetime: String?,
    var participated_status: Boolean?,
    var currentPoints: String?,
    var currentPosition: String?,
    var totalParticipants: String?,
    val referral_url: String?,
    val referral_code: String?,
    var contestWinners: List<ContestWinners>?
)
