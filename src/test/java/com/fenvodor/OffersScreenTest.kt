/*
 * Drives the offers screen under Robolectric, with the local server answering from serve's bodies.
 * It covers ranking and filtering, the AC source by country, the detail sheet with both button
 * outcomes, the no-connection and error messages, and back-to-exit. Each test reaches the offers
 * screen from the video screen.
 */
package com.fenvodor

import android.content.ClipboardManager
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fenvodor.ui.MainActivity
import com.fenvodor.ui.offers.OfferDetailsBottomSheetDialogFragment
import com.fenvodor.ui.offers.OffersFragment
import com.fenvodor.ui.video.VideoFragment
import kotlinx.coroutines.job
import offers.OfferAdapter
import offers.OfferViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class OffersScreenTest : AppRunner() {

    /**
     * One network offer in JSON; adcopy wraps the name in bold tags, and the link ends in the
     * offer id.
     */
    private fun offer(id: Int, name: String, epc: Double) =
        """{"offerid": $id, "name": "$name", "adcopy": "<b>$name</b>", "picture": "", "link": "https://example.com/$id", "epc": $epc}"""

    /**
     * The country code picks the source: acCountries holds only DE, so DE gets the AC list and any
     * other code the network list.
     */
    private fun serve(country: String) {
        answers["/ip-checker"] = """{"ip": "10.1.2.3", "country_code": "$country"}"""
        answers["/config"] = """{"boosts": {"3": 4.0}, "bans": [2], "acCountries": ["DE"]}"""
        // With boost 4.0 on id 3 and id 2 banned, the epcs become A 1.0, C 2.0, D 1.5 and E 0.1,
        // which sorts to C, D, A, E.
        answers["/offers"] = """{"success": true, "offers": [${offer(1, "A", 1.0)}, ${offer(2, "B", 5.0)},
            ${offer(3, "C", 0.5)}, ${offer(4, "D", 1.5)}, ${offer(5, "E", 0.1)}]}"""
        // contentLockerName becomes the offer title, so this list shows AC.
        answers["/ac-offers"] = """[{"id": 7, "contentLockerName": "AC", "url": "https://example.com/ac"}]"""
    }

    private fun MainActivity.openOffers(): OffersFragment {
        val video = shown<VideoFragment>()
        // Once READY the paused player has nothing more to tell the video screen's view.
        waitUntil { video.vb.videoView.isShown }
        video.findNavController().navigate(R.id.action_videoFragment_to_offersFragment)
        return shown()
    }

    /**
     * Reads only the rows the RecyclerView has laid out as children, not the whole adapter list.
     */
    private fun OffersFragment.titles(): List<String> {
        val list = requireView().findViewById<RecyclerView>(R.id.offersList)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.offerTitleTextView).text.toString() }
    }

    private fun OffersFragment.message() = requireView().findViewById<TextView>(R.id.message)

    @Test
    fun `the first three network offers show in boost order without the banned one`() {
        serve("US")
        val offers = launchMain().get().openOffers()
        // Expects exactly C, D and A: B is banned, C is lifted by its boost, and E is lowest.
        waitUntil { offers.titles() == listOf("C", "D", "A") }
    }

    @Test
    fun `a country on the config's AC list gets the AC offers`() {
        serve("DE")
        val offers = launchMain().get().openOffers()
        waitUntil { offers.titles() == listOf("AC") }
    }

    @Test
    fun `a tapped offer opens its sheet, whose button opens the link or copies it`() {
        serve("US")
        val activity = launchMain().get()
        val offers = activity.openOffers()
        waitUntil { offers.titles().isNotEmpty() }
        val list = offers.requireView().findViewById<RecyclerView>(R.id.offersList)
        // A holder bound again keeps one click collector, not one for each bind.
        val scope = offers.viewLifecycleOwner.lifecycleScope.coroutineContext.job
        // Counts the coroutines running in the view's scope before the rebinds; idling lets any
        // newly launched one start before the recount.
        val collectors = scope.children.count()
        repeat(3) { (list.adapter as OfferAdapter).onBindViewHolder(list.findViewHolderForAdapterPosition(0) as OfferViewHolder, 0) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(collectors, scope.children.count())
        // Row 0 is C, offer 3, so the sheet shows C and its button targets offer 3's link.
        list.getChildAt(0).performClick()
        val sheet = activity.shown<OfferDetailsBottomSheetDialogFragment>()
        assertEquals("C", sheet.requireDialog().findViewById<TextView>(R.id.offerTitle).text.toString())

        sheet.requireDialog().findViewById<TextView>(R.id.goToOfferButton).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://example.com/3", intent.dataString)

        // From here Robolectric makes startActivity throw ActivityNotFoundException when no
        // activity resolves the intent. The second button press therefore takes the other path:
        // the link is copied and a toast shows.
        shadowOf(app).checkActivities(true)
        waitUntil { !sheet.isAdded }
        list.getChildAt(1).performClick()
        // Row 1 is D, offer 4; waiting on the url makes sure the second sheet's arguments are the
        // ones checked.
        waitUntil { activity.shown<OfferDetailsBottomSheetDialogFragment>().viewModel.url == "https://example.com/4" }
        val secondSheet = activity.shown<OfferDetailsBottomSheetDialogFragment>()
        secondSheet.requireDialog().findViewById<TextView>(R.id.goToOfferButton).performClick()
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        assertEquals("https://example.com/4", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(app.getString(R.string.go_to_offer_problem_toast), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun `no network shows the no-connection message, and a refresh without config the error`() {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val network = manager.activeNetworkInfo
        // With no active network, the first load ends in the no-connection message.
        shadowOf(manager).setActiveNetworkInfo(null)
        val offers = launchMain().get().openOffers()
        waitUntil { offers.message().isShown && offers.message().text == app.getString(R.string.offers_no_connection) }

        serve("US")
        // Without /config the server answers 404, so getConfig's Response has no body,
        // GetConfigUseCase returns null, and the screen shows the error message.
        answers.remove("/config")
        shadowOf(manager).setActiveNetworkInfo(network)
        // The refresh listener is private in SwipeRefreshLayout, so reflection fetches it, and
        // onRefresh runs what a swipe runs: fetchOffers(true).
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(offers.requireView().findViewById(R.id.swipeRefresh)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitUntil { offers.message().isShown && offers.message().text == app.getString(R.string.offers_error) }
    }

    @Test
    fun `back on the offers screen toasts, and a second press within 3 s exits`() {
        val activity = launchMain().get()
        activity.openOffers()
        // The first press only toasts; the second, straight after, finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(app.getString(R.string.exit_app_toast), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
