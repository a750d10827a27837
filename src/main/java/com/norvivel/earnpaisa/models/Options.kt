/*
 * Holds one option as four nullable, mutable strings, compared by value.
 */
package com.norvivel.earnpaisa.models

data class Options (
    var id:String?,
    var description:String?,
    var optionNumber:String?,
    var answer:String?
)
