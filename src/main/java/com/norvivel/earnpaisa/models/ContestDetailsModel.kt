/*
 * Holds the full details of one contest, including its prize list, as a data class with generated
 * equality, copy and toString.
 */
package com.norvivel.earnpaisa.models

/**
 * Every field is nullable and mutable; participated_status is the only Boolean and contestPrize
 * the only list.
 */
data class ContestDetailsModel(
     var id: String?,
     var name: String?,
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
     var contestPrize: List<ContestPrize>?
     )
