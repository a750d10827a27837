/*
 * Holds five nullable, mutable values, so any may be absent or reassigned later.
 */
package com.norvivel.earnpaisa.models

data class ForceUpdateModel(
    var force_update: Boolean?,
    var doLogout: Boolean?,
    var status: Int?,
    var awsBucket: String?,
    var fileEndpoint: String?
)
