/*
 * Robolectric tests follow the app from start-up through the video screen to the offers. Start-up
 * must plant a Timber DebugTree, and the splash screen must hand off to MainActivity. MainActivity
 * shows a VideoFragment in landscape, where a cover holds the ExoPlayer paused until tapped. After
 * the playlist ends, a dialog that cannot be cancelled opens OffersFragment. Further tests check
 * skipping to the next media item, and that playback and window flags follow the activity
 * lifecycle.
 */
package com.fenvodor

import android.content.pm.ActivityInfo
import android.view.WindowManager
import android.widget.TextView
import com.fenvodor.ui.MainActivity
import com.fenvodor.ui.offers.OffersFragment
import com.fenvodor.ui.splash.SplashScreenActivity
import com.fenvodor.ui.video.VideoFragment
import com.google.android.exoplayer2.Player
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import timber.log.Timber

class VideoScreenTest : AppRunner() {

    @Test
    fun `the app plants the debug tree and the launcher opens the main activity`() {
        // Clearing the forest first means only trees planted by this onCreate call remain, since
        // single() throws if two trees are present.
        Timber.uprootAll()
        (app as App).onCreate()
        assertTrue(Timber.forest().single() is Timber.DebugTree)

        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // The splash screen must both start MainActivity and finish itself, so going back never
        // returns to it.
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun `both videos play, the cover waits for a tap, and the dialog leads to the offers`() {
        val activity = launchMain().get()
        val video = activity.shown<VideoFragment>()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        activity.onBackPressedDispatcher.onBackPressed()
        // The back press is consumed by the screen rather than closing the activity.
        assertFalse(activity.isFinishing)

        waitUntil { video.vb.videoCover.isShown }
        assertTrue(video.vb.videoView.isShown && video.vb.image.isShown)
        assertFalse(video.videoPlayer.playWhenReady)
        video.vb.videoCover.performClick()
        assertFalse(video.vb.videoCover.isShown)
        assertTrue(video.videoPlayer.playWhenReady)

        // The state and the dialog are polled together because the dialog can appear slightly
        // after the player reports STATE_ENDED.
        waitUntil { video.videoPlayer.playbackState == Player.STATE_ENDED && ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.popup_dialog_title), dialog.findViewById<TextView>(R.id.dialogTitle).text.toString())
        assertEquals(app.getString(R.string.popup_dialog_message), dialog.findViewById<TextView>(R.id.dialogMessage).text.toString())
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.findViewById<TextView>(R.id.button).performClick()
        assertFalse(dialog.isShowing)
        activity.shown<OffersFragment>()
    }

    @Test
    fun `the skip button moves a skippable video that plays on to the next one`() {
        val video = launchMain().get().shown<VideoFragment>()
        // Marking every screen skippable lets a tap on the image move playback on, so the media
        // item index goes from 0 to 1.
        video.videoScreens = video.videoScreens.map { it.copy(canBeSkipped = true) }
        waitUntil { video.videoPlayer.isPlaying }
        assertEquals(0, video.videoPlayer.currentMediaItemIndex)
        video.vb.image.performClick()
        assertEquals(1, video.videoPlayer.currentMediaItemIndex)
    }

    @Test
    fun `playback follows the screen's lifecycle`() {
        val controller = launchMain()
        val video = controller.get().shown<VideoFragment>()
        val window = controller.get().window
        controller.pause()
        assertFalse(video.videoPlayer.playWhenReady)
        controller.resume()
        assertTrue(video.videoPlayer.playWhenReady)
        assertTrue(window.attributes.flags and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS != 0)
        controller.pause().stop().destroy()
        // Masking with the flag yields 0 once the flag has been cleared by the time the activity
        // is destroyed.
        assertEquals(0, window.attributes.flags and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }
}
