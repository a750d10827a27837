/*
 * Holds one quiz question's fields, including its list of options, as nullable mutable properties.
 */
package com.norvivel.earnpaisa.models

/**
 * Here questionNumber is an Int, while QuizListModel stores it as a String; equality compares the
 * whole options list.
 */
data class QuizQuestionListModel (

        var quizTitle : String?,

        var banner : String?,

        var description : String?,

        var id : String?,

        var title : String?,

        var total_quiz_questions : Int?,

        var videodisplayCounter: Int?,

        var videoDisplay: Boolean?,

        var questionNumber: Int?,

        var questionnumberText: String?,

        var options : List<Options?>?

)
