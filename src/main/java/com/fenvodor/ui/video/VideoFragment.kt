/*
 * Plays two bundled raw videos full-screen in landscape as one playlist, then moves to the offers
 * screen. onViewCreated builds the VideoScreen list and a ConcatenatingMediaSource, publishes both
 * through VideoViewModel's events flow, and attaches listeners that receive this fragment.
 * showInformationDialog finds the screen matching the player's current media id; if that screen
 * has an info dialog, it pauses and shows a modal whose button advances or navigates away. The
 * ExoPlayer lives from onCreate to onDestroy, longer than the view binding.
 */
package com.fenvodor.ui.video

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.extensions.autoCleared
import app.video.player.CoverClickListener
import app.video.player.InitViewModelContinuation
import app.video.player.PlayerEventListener
import app.video.player.SkipButtonListener
import app.video.player.VideoScreenInfoDialog
import app.video.player.VideoScreen
import com.fenvodor.R
import com.fenvodor.databinding.FragmentVideoBinding
import com.fenvodor.ui.dialog.DialogButtonListener
import com.fenvodor.ui.offers.OffersViewModel
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import exit.ExitConfirmFragment
import javax.inject.Inject
import kotlinx.coroutines.launch
import offers.InitOffersSdk

class VideoFragment : ExitConfirmFragment(exitOnBack = false) {

    @Inject
    lateinit var videoPlayer: ExoPlayer

    var vb: FragmentVideoBinding by autoCleared()

    val videoViewModel by viewModels<VideoViewModel>()
    private val offersViewModel by activityViewModels<OffersViewModel>()

    /**
     * The player is built here, not in onCreateView, so one instance spans view recreation, and
     * onDestroy releases it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoPlayer = ExoPlayer.Builder(requireContext()).build()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        vb = FragmentVideoBinding.inflate(inflater, container, false)
        return vb.root
    }

    /**
     * The no-limits layout flag added in onResume is cleared only here, not in onPause, so it
     * stays set while the fragment is paused.
     */
    override fun onDestroy() {
        videoPlayer.release()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        videoPlayer.playWhenReady = false
    }
    override fun onResume() {
        super.onResume()
        // Pausing through playWhenReady keeps the position, so this resumes from where onPause
        // stopped.
        if (!videoPlayer.isPlaying) {
            videoPlayer.playWhenReady = true
        }
        requireActivity().window
            .addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Hide the system bars for immersive playback
        val activity = requireActivity()
        // Android 11 (API 30) and later hide the bars through WindowInsetsController, and older
        // releases fall back to systemUiVisibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val insetsController = activity.window.insetsController
            if (insetsController != null) {
                insetsController.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                insetsController.hide(WindowInsets.Type.systemBars())
            }
        } else {
            activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        }
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        val context = requireContext()
        val uri1 = Uri.parse("android.resource://" + context.packageName + "/" + R.raw.sims1).toString()
        val uri2 = Uri.parse("android.resource://" + context.packageName + "/" + R.raw.sims2).toString()
        val popupDialogTitle = context.getText(R.string.popup_dialog_title)
        val popupDialogMessage = context.getText(R.string.popup_dialog_message)

        // Only the second screen carries an info dialog, so showInformationDialog does nothing
        // while the first video is current.
        videoScreens = listOf(
            VideoScreen(uri = uri1),
            VideoScreen(uri = uri2, infoDialog = VideoScreenInfoDialog(popupDialogTitle, popupDialogMessage), displayInfoImageBeforeVideo = true),
        )
        lifecycleScope.launchWhenCreated(InitViewModelContinuation(this))

        val applicationContext = requireActivity().applicationContext
        // InitOffersSdk runs in the activity-scoped OffersViewModel's scope with the application
        // context, so leaving this fragment does not cancel it, and fetchOffers is called without
        // waiting for it.
        offersViewModel.viewModelScope.launch {
            InitOffersSdk(applicationContext)
        }
        offersViewModel.fetchOffers(false)

        vb.image.setOnClickListener(SkipButtonListener(this))
        // Built-in controls are turned off, so skipping and pausing happen only through the
        // listeners attached here.
        vb.videoView.setPlayer(videoPlayer)
        videoPlayer.playWhenReady = true
        vb.videoView.setControllerAutoShow(false)
        vb.videoView.setUseController(false)
        vb.videoView.keepScreenOn = true
        vb.videoView.hideController()
        videoPlayer.addListener(PlayerEventListener(this))
        vb.videoCover.setOnClickListener(CoverClickListener(this))

        val viewModel = videoViewModel
        // events replays one value, so a collector subscribing after both tryEmit calls sees only
        // PlayVideos, not VideoLoaded.
        viewModel.events.tryEmit(VideoViewModel.Event.VideoLoaded(videoScreens))

        // Build a media source for every video and append it to the playlist
        val videoDataSource = ConcatenatingMediaSource()
        for (videoScreen in videoScreens) {
            val mediaItem = MediaItem.Builder()
                .setUri(Uri.parse(videoScreen.uri))
                // showInformationDialog finds screens by this same id.
                .setMediaId(videoScreen.id)
                .build()
            // Appending keeps the playlist order the same as videoScreens order.
            videoDataSource.addMediaSource(viewModel.mediaSourceFactory.createMediaSource(mediaItem))
        }
        viewModel.events.tryEmit(VideoViewModel.Event.PlayVideos(videoDataSource))
    }

    /**
     * Assigned in onViewCreated; calling showInformationDialog before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var videoScreens: List<VideoScreen>

    /**
     * Example: while sims2's item plays, find matches the second VideoScreen by id and its title
     * and message fill the dialog, and on sims1's item infoDialog is null.
     */
    fun showInformationDialog() {
        val currentMediaId = videoPlayer.currentMediaItem?.mediaId

        val infoDialog = videoScreens.find { it.id == currentMediaId }?.infoDialog

        infoDialog?.let { (title, message) ->
            videoPlayer.playWhenReady = false
            val provider = dialogProvider
            val context = requireContext()

            // On the last playlist item hasNextMediaItem is false, so the button goes to the
            // offers screen instead of resuming playback.
            val onButtonClick = {
                if (videoPlayer.hasNextMediaItem()) {
                    videoPlayer.seekToNextMediaItem()
                    videoPlayer.playWhenReady = true
                } else {
                    findNavController().navigate(R.id.action_videoFragment_to_offersFragment)
                }
            }

            val dialog = Dialog(context)
            // The width is 70% of the screen, so a 1920 px display gives 1344 px, and toInt drops
            // any fraction.
            val width = (context.resources.displayMetrics.widthPixels * 0.7).toInt()
            dialog.setContentView(R.layout.view_information_dialog)
            dialog.window?.setBackgroundDrawableResource(R.color.transparent)
            dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.findViewById<TextView>(R.id.dialogTitle).text = title
            dialog.findViewById<TextView>(R.id.dialogMessage).text = message
            dialog.setCanceledOnTouchOutside(false)
            dialog.findViewById<TextView>(R.id.button)
                .setOnClickListener(DialogButtonListener(onButtonClick, dialog, provider))
            // With outside touches and Back both unable to cancel it, the button is the only way
            // out of this modal.
            dialog.setCancelable(false)
            dialog.show()
        }
    }

}
