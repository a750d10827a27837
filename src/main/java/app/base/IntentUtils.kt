/*
 * Static helpers for Java callers: putExtra sets a string extra on intent and starts start from
 * context, and createBundle packs two string pairs into a fresh Bundle.
 */
package app.base

import android.content.Context
import android.content.Intent
import android.os.Bundle

object IntentUtils {
    /** Puts one string extra on intent, then starts it from context. */
    @JvmStatic
    fun putExtra(key: String, value: String?, intent: Intent, context: Context, start: Intent) {
        intent.putExtra(key, value)
        context.startActivity(start)
    }

    @JvmStatic
    fun createBundle(key1: String, value1: String?, key2: String, value2: String?): Bundle {
        val bundle = Bundle()
        bundle.putString(key1, value1)
        // When key2 equals key1, this second put replaces the first value.
        bundle.putString(key2, value2)
        return bundle
    }
}
