/*
 * Holds just a nullable static instance, exposed to Java as a plain field; nothing else lives in
 * the class.
 */
package app.main.core.repository

/**
 * The shared instance the wallet flow's listeners create on first use; their requests go straight
 * through ApiClient.
 */
class MobileRepository {

    companion object {
        @JvmField
        var instance: MobileRepository? = null
    }
}
