/*
 * Holds eight nullable, mutable text fields for one quiz result; even the percentage is stored as
 * a String.
 */
package com.norvivel.earnpaisa.models

data class QuizResultsModel(
    var quizTitle: String?,
    var id: String?,
    var pageTitle: String?,
    var firstText: String?,
    var secondText: String?,
    var thirdText: String?,
    var redirectUrl: String?,
    var percentage: String?,
)
