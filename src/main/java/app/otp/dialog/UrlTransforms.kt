/*
 * Top-level URL helpers: normalizeUrl applies a configurable substring replacement, and the
 * thumbnail and blur helpers append tr query parameters to its result.
 */
package app.otp.dialog

@JvmField
var urlReplaceFrom: String = ""

@JvmField
var urlReplaceTo: String = ""

fun getThumbnailUrl(url: String?): String {
    val transformedUrl = normalizeUrl(url)
    // Joins with & when a query already exists, else with ?; for example "a.jpg?x=1" becomes
    // "a.jpg?x=1&tr=h-200,w-200".
    return if (transformedUrl.contains("?")) "$transformedUrl&tr=h-200,w-200" else "$transformedUrl?tr=h-200,w-200"
}

fun getBlurredUrl(url: String?): String {
    val transformedUrl = normalizeUrl(url)
    return if (transformedUrl.contains("?")) "$transformedUrl&tr=h-100,w-100&tr=bl-10" else "$transformedUrl?tr=h-100,w-100&tr=bl-10"
}

fun normalizeUrl(url: String?): String {
    // Applies the configured replacement; a null url becomes an empty string
    return url?.replace(urlReplaceFrom, urlReplaceTo) ?: ""
}
