/*
 * Holds one quiz entry's fields as nullable, mutable properties, with generated equality, hashing
 * and copy.
 */
package com.norvivel.earnpaisa.models

/**
 * All fourteen properties feed equals and hashCode, so changing any var alters the hash of an
 * already-stored instance.
 */
data class QuizListModel (

        var quizTitle : String?,

        var id : String?,

        var title : String?,

        var banner : String?,

        var quizType : String?,

        var shortDescription : String?,

        var longDescription : String?,

        var videodisplayCounter:Int?,

        var questionNumber:String?,

        var resultUrl:String?,

        var webUrl:String?,

        var payoutAmount:Float?,

        var calltoAction:String?,

        var actualpayoutAmount:Float?

)
