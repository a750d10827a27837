/*
 * Carries quiz progress as nullable fields: titles, message, question counters and answer flags.
 */
package com.norvivel.earnpaisa.models

/**
 * questionNumber is an Int but nextquestionNumber is a String, so comparing them needs conversion.
 */
data class QuizAnswerModel (
    var quizTitle:String?,
    var message:String?,
    var id:String?,
    var finalQuestion:Boolean?,
    var isAnswer:Boolean?,
    var totalQuestions:Int?,
    var videodisplayCounter:Int?,
    var questionNumber:Int?,
    var nextquestionNumber:String?,
    var questionnumberText:String?,
    var title:String?

)
