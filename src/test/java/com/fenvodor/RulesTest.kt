/*
 * Checks small rules one by one under Robolectric: random bit ranges, closeFinally's error
 * handling, offer sheet argument parsing, throttleFirst timing, and the main-thread rule of
 * clicks.
 */
package com.fenvodor

import android.os.Bundle
import android.view.View
import app.extensions.clicks
import app.extensions.throttleFirst
import closeables.closeFinally
import java.io.Closeable
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import offers.OfferDetailsArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import random.RandomSource

@RunWith(RobolectricTestRunner::class)
class RulesTest {

    @Test
    fun `the default random source gives at most the bits asked for`() {
        // Five bits give 0 through 31, that is at most 2^5 - 1, and zero bits give 0.
        repeat(200) { assertTrue(RandomSource.nextBits(5) in 0..31) }
        assertEquals(0, RandomSource.nextBits(0))
    }

    @Test
    fun `closeFinally attaches a close failure to the first error, and throws it without one`() {
        val failing = Closeable { throw IOException("close") }
        val first = IllegalStateException("first")
        // With a first error, the close failure is added to it as suppressed and nothing is
        // thrown; without one, close's IOException escapes.
        closeFinally(failing, first)
        assertEquals("close", first.suppressed.single().message)
        assertThrows(IOException::class.java) { closeFinally(failing, null) }
    }

    @Test
    fun `offer details args need the title and default the description`() {
        val bundle = Bundle().apply {
            putString("offerImageUrl", null)
            putString("offerUrl", "https://example.com")
        }
        // Without offerTitle, fromBundle throws; once it is set, the absent description takes the
        // default the assertion spells out.
        assertThrows(IllegalArgumentException::class.java) { OfferDetailsArgs.fromBundle(bundle) }
        bundle.putString("offerTitle", "Title")
        assertEquals("\"\"", OfferDetailsArgs.fromBundle(bundle).offerDescription)
    }

    @Test
    fun `throttleFirst drops a value inside the window and passes one after it`() {
        val source = flow {
            emit(1)
            delay(20)
            emit(2)
            delay(300)
            emit(3)
        }
        // 1 passes because the first window starts done. 2 comes 20 ms later, inside the 150 ms
        // window, and is dropped. 3 comes at about 320 ms, past the window, and passes.
        assertEquals(listOf(1, 3), runBlocking { source.throttleFirst(150).toList() })
    }

    @Test
    fun `clicks must be collected on the main thread`() {
        val view = View(RuntimeEnvironment.getApplication())
        val error = assertThrows(IllegalStateException::class.java) {
            // withTimeout bounds the collection, and its timeout is also an IllegalStateException,
            // so the message check is what tells the main-thread failure apart.
            runBlocking(Dispatchers.IO) { withTimeout(1000) { view.clicks().first() } }
        }
        assertTrue(error.message!!.startsWith("Expected to be called on the main thread"))
    }
}
