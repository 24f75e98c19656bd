package com.fenvodor

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.WindowManagerGlobal
import androidx.recyclerview.widget.RecyclerView
import com.fenvodor.ui.MainActivity
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The program's start here: Robolectric hosts the app. It opens the launcher's activity, lets the
 * main looper run, taps what a user taps on each screen, and saves each window as a PNG under
 * target/screens/. Start it with start.sh, which starts the stand-in server first.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private val screens = File("target/screens").apply { deleteRecursively(); mkdirs() }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch).setup()
        Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash.get()).nextStartedActivity).setup()
        save("1-video", waitFor(R.id.videoView))
        waitFor(R.id.videoCover).also { save("2-cover", it) }.performClick()
        waitFor(R.id.button).also { save("3-dialog", it) }.performClick()
        val list = waitFor(R.id.offerImage).let { save("4-offers", it); it.parent.parent as RecyclerView }
        list.getChildAt(0).performClick()
        save("5-offer-details", waitFor(R.id.goToOfferButton))
    }

    /** Runs the main looper until a window shows the view, for 30 s of the app's time at most. */
    private fun waitFor(id: Int): View {
        repeat(300) {
            WindowManagerGlobal.getInstance().windowViews.reversed().forEach { window ->
                window.findViewById<View>(id)?.takeIf { it.isShown }?.let { return it }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        error("No window shows ${RuntimeEnvironment.getApplication().resources.getResourceName(id)}")
    }

    /** Saves every window, the activity's and each dialog's, as it is drawn now. */
    private fun save(name: String, shown: View) {
        WindowManagerGlobal.getInstance().windowViews.forEachIndexed { i, window ->
            val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
            window.draw(Canvas(bitmap))
            File(screens, "$name-window$i.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
