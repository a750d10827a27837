/*
 * Runs under Robolectric with native graphics, so the launcher screen is laid out and drawn into
 * real pixels. Control runs in one straight line: server up and its URL set as a system property
 * before any activity exists, launcher activity found and set up, its views walked for text, then
 * drawn, then the server stopped.
 */
package start

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stub.server.StubServer
import java.io.File

/**
 * The start command (README): the stub server on 127.0.0.1, then the manifest's launcher
 * activity under Robolectric; prints the screen's visible texts and writes target/screen.png.
 * Its name keeps it out of the test command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val server = StubServer(0)
        server.start()
        System.setProperty("earnpaisa.api.url", server.baseUrl())
        println("Stub server at " + server.baseUrl())

        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // first() throws NoSuchElementException when the manifest declares no launcher activity,
        // which ends the run before anything is shown.
        val info = context.packageManager.queryIntentActivities(launch, 0).first().activityInfo
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(info.name) as Class<android.app.Activity>
        // setup() takes the activity through create, start, resume and visible, so the decor view
        // is measured and laid out before it is read.
        val activity = Robolectric.buildActivity(type, launch.setClassName(context, info.name)).setup().get()

        val root = activity.window.decorView
        println("Screen: " + info.name)
        printTexts(root)
        try {
            // coerceAtLeast(1) stops createBitmap from rejecting a zero width or height; any
            // drawing failure is only printed, so the server is still stopped.
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/screen.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Window drawn to " + file.absolutePath)
        } catch (e: Throwable) {
            println("No picture of the window: $e")
        }
        server.stop()
    }

    private fun printTexts(view: View) {
        // A view that is invisible or gone cuts off its whole subtree, because its children are
        // never visited.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
