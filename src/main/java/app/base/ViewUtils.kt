/*
 * Null-tolerant view visibility helpers, Glide image loading through the URL rewrites, amount
 * formatting, URL opening and device facts. Each is written as a top-level or extension function
 * and mirrored in the ViewUtils object so Java can call it statically.
 */
package app.base

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import app.otp.dialog.getBlurredUrl
import app.otp.dialog.getThumbnailUrl
import app.otp.dialog.normalizeUrl
import com.bumptech.glide.Glide
import java.util.Locale

/**
 * The ?. makes a null receiver do nothing; show and visible are the same operation under two
 * names, as are hide and gone.
 */
fun View?.show() {
    this?.visibility = View.VISIBLE
}

fun View?.visible() = show()

/**
 * GONE, so the view also gives up its layout space.
 */
fun View?.hide() {
    this?.visibility = View.GONE
}

fun View?.gone() = hide()

/** Loads a banner, with a small blurred copy shown until the full image arrives. */
fun ImageView.loadBanner(url: String?) {
    Glide.with(context).load(normalizeUrl(url))
        .thumbnail(Glide.with(context).load(getBlurredUrl(url)))
        .into(this)
}

fun ImageView.loadLogo(url: String?) {
    Glide.with(context).load(getThumbnailUrl(url)).into(this)
}

fun ImageView.loadSimpleImage(url: String?) {
    Glide.with(context).load(normalizeUrl(url)).into(this)
}

/** Whole amounts without decimals, others with two. */
fun Float.formatAmount(): String =
    if (this % 1 == 0f) toLong().toString() else String.format(Locale.US, "%.2f", this)

/** An amount that is not a number stays as it is. */
fun String.formatAmount(): String = toFloatOrNull()?.formatAmount() ?: this

/**
 * formatPrice is formatAmount under another name: "12.0" parses to 12.0f and prints as "12", "3.5"
 * prints as "3.50", and Locale.US keeps a dot as the separator.
 */
fun String.formatPrice(): String = formatAmount()

fun openUrl(context: Context, url: String?) {
    // Null, empty or whitespace-only URLs start nothing.
    if (url.isNullOrBlank()) return
    // When no app can view the URI, the ActivityNotFoundException is caught and the call does
    // nothing.
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (ignore: ActivityNotFoundException) {
    }
}

object ViewUtils {
    @JvmStatic fun show(view: View?) = view.show()
    @JvmStatic fun visible(view: View?) = view.show()
    @JvmStatic fun hide(view: View?) = view.hide()
    @JvmStatic fun gone(view: View?) = view.hide()

    @JvmStatic
    fun invisible(view: View?) {
        // INVISIBLE hides the view but keeps its layout space, unlike hide and gone.
        view?.visibility = View.INVISIBLE
    }

    /**
     * Only true shows the view; false and null both set GONE.
     */
    @JvmStatic
    fun setVisible(view: View?, visible: Boolean?) = if (visible == true) view.show() else view.hide()

    @JvmStatic fun loadBanner(view: ImageView, url: String?) = view.loadBanner(url)
    @JvmStatic fun loadLogo(view: ImageView, url: String?) = view.loadLogo(url)
    @JvmStatic fun formatAmount(amount: Float): String = amount.formatAmount()
    @JvmStatic fun formatAmount(amount: String): String = amount.formatAmount()
    @JvmStatic fun openUrl(context: Context, url: String?) = app.base.openUrl(context, url)
    /**
     * True for null and "", false for text made only of spaces.
     */
    @JvmStatic fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()

    /** Opens this app's store page, as the update prompt asks. */
    @JvmStatic
    fun handleClick(context: Context) = openUrl(context, "market://details?id=" + context.packageName)

    /**
     * ANDROID_ID read from secure settings; a null result becomes an empty string.
     */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /**
     * versionName of this app's own package, or an empty string when it is null.
     */
    @JvmStatic
    fun getAppVersion(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    @JvmStatic fun getDeviceModel(): String = Build.MODEL

    @JvmStatic fun getOsVersion(): String = Build.VERSION.RELEASE
}
