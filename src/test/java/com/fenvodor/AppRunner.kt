package com.fenvodor

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.fenvodor.ui.MainActivity
import java.net.InetAddress
import java.time.Duration
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app's activities under Robolectric, with a local server at the address of the
 * base_url setting that answers each path with the body the test gives.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppRunner {
    val app = RuntimeEnvironment.getApplication()
    val answers = mutableMapOf<String, String>()
    private val server = MockWebServer()

    @Before
    fun startServer() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                answers[request.requestUrl!!.encodedPath]?.let { MockResponse().setBody(it) }
                    ?: MockResponse().setResponseCode(404)
        }
        val base = app.getString(R.string.base_url).toHttpUrl()
        server.start(InetAddress.getByName(base.host), base.port)
    }

    @After
    fun stopServer() = server.shutdown()

    fun launchMain() = Robolectric.buildActivity(MainActivity::class.java).setup()

    /** Runs the main looper until the condition holds, for 60 s of the app's time at most. */
    fun waitUntil(condition: () -> Boolean) {
        repeat(600) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        throw AssertionError("The app never got there")
    }

    /** The navigation graph's fragment of that type, once it is shown. */
    inline fun <reified T : Fragment> MainActivity.shown(): T {
        val host = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        waitUntil { host.childFragmentManager.fragments.any { it is T && it.isResumed } }
        return host.childFragmentManager.fragments.filterIsInstance<T>().single()
    }
}
