/*
 * Holds one contest's summary, with the same fields as ContestDetailsModel except dateofResult and
 * contestPrize.
 */
package com.norvivel.earnpaisa.models

/**
 * The parameter order differs from ContestDetailsModel, so positional constructor calls don't
 * carry over between them.
 */
data class ContestListModel(
     var id: String?,
     var name: String?,
     var contestType: String?,
     var startDate: String?,
     var endDate: String?,
     var startTime: String?,
     var endTime: String?,
     var startDatetime: String?,
     var endDatetime: String?,
     var currentStatus: String?,
     var countryName: String?,
     var participated_status: Boolean?,
     var description: String?
)
