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
import app.video.player.BaseVideoFragment
import app.video.player.CoverClickListener
import app.video.player.InitViewModelContinuation
import app.video.player.PlayerEventListener
import app.video.player.SkipButtonListener
import app.video.player.VideoInfoDialog
import app.video.player.VideoScreen
import com.fenvodor.R
import com.fenvodor.databinding.FragmentVideoBinding
import com.fenvodor.ui.dialog.DialogButtonListener
import com.fenvodor.ui.offers.OffersViewModel
import java.util.Collections
import javax.inject.Inject
import kotlinx.coroutines.launch
import l3.b0_2
import l3.g_2
import n2.n_2
import n2.x0_2
import offers.InitOffersSdk
import s3.d0_2

class VideoFragment : BaseVideoFragment(enableBackPress = false) {

    @Inject
    lateinit var videoPlayer: n_2

    private var vb: FragmentVideoBinding by autoCleared()

    private val videoViewModel by viewModels<VideoViewModel>()
    private val offersViewModel by activityViewModels<OffersViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        vb = FragmentVideoBinding.inflate(inflater, container, false)
        return vb.root
    }

    /**
     * The flag was added to the activity's window in onResume, and that window outlives this
     * fragment, so it is cleared here.
     */
    override fun onDestroy() {
        videoPlayer.a()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        videoPlayer.f(false)
    }
    override fun onResume() {
        super.onResume()
        if (!videoPlayer.k()) {
            videoPlayer.f(true)
        }
        // Re-added on every resume and removed in onDestroy.
        requireActivity().window
            .addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Hide the system bars for immersive playback
        val activity = requireActivity()
        // WindowInsetsController exists only from API 30, so older releases fall back to the
        // deprecated systemUiVisibility flags.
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
        // The landscape lock stays on the activity after this fragment is gone, and nothing here
        // restores it.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        val context = requireContext()
        val uri1 = Uri.parse("android.resource://" + context.packageName + "/" + R.raw.sims1).toString()
        // Second raw video, referenced by its resource id
        val uri2 = Uri.parse("android.resource://" + context.packageName + "/2131886081").toString()
        val popupDialogTitle = context.getText(R.string.popup_dialog_title)
        val popupDialogMessage = context.getText(R.string.popup_dialog_message)

        // Must be assigned before the listeners below are registered: showInformationDialog reads
        // this lateinit list and throws if it is still unset.
        videoScreens = listOf(
            VideoScreen(uri = uri1),
            VideoScreen(uri = uri2, infoDialog = VideoInfoDialog(popupDialogTitle, popupDialogMessage), showInformationDialog = true),
        )
        lifecycleScope.launchWhenCreated(InitViewModelContinuation(this))

        val applicationContext = requireActivity().applicationContext
        // Runs in the activity-scoped view model's scope, so it is not cancelled with this
        // fragment. fetchOffers below does not wait for it.
        offersViewModel.viewModelScope.launch {
            InitOffersSdk(applicationContext)
        }
        offersViewModel.fetchOffers(false)

        vb.image.setOnClickListener(SkipButtonListener(this))
        vb.videoView.setPlayer(videoPlayer)
        videoPlayer.f(true)
        vb.videoView.setControllerAutoShow(false)
        vb.videoView.setUseController(false)
        vb.videoView.keepScreenOn = true
        vb.videoView.getResizeMode()
        vb.videoView.d()
        videoPlayer.U(PlayerEventListener(this))
        requireView().setOnClickListener(CoverClickListener(this))

        val viewModel = videoViewModel
        // This emit never fails, and PlayVideos later replaces it in the single replay slot.
        viewModel.events.tryEmit(VideoViewModel.Event.VideoLoaded(videoScreens))

        // Build a media source for every video and append it to the playlist
        val videoDataSource = g_2()
        for (videoScreen in videoScreens) {
            val factory = viewModel.mediaSourceFactory
            val builder = x0_2.c_2()
            val uri = videoScreen.uri
            builder.b = if (uri == null) null else Uri.parse(uri)
            // Throws for a screen without a videoId. showInformationDialog finds screens by this
            // same id.
            builder.a = videoScreen.videoId!!
            val mediaItem = builder.a()
            val localConfiguration = mediaItem.b!!
            val dataSourceFactory = factory.a
            val extractorsFactory = factory.b
            val drmProvider = factory.c as com.google.android.exoplayer2.drm.a_2
            val drmConfiguration = localConfiguration.c
            // DRM applies only when the item has a DRM configuration; otherwise the d_2.a manager
            // is used.
            val drmSessionManager = if (drmConfiguration != null && d0_2.a >= 18) {
                // The manager is rebuilt only when the configuration differs from the last one, so
                // consecutive items with the same configuration reuse one instance.
                synchronized(drmProvider.a) {
                    if (!d0_2.a(drmConfiguration, drmProvider.b)) {
                        drmProvider.b = drmConfiguration
                        drmProvider.c = drmProvider.a(drmConfiguration)
                    }
                    drmProvider.c!!
                }
            } else {
                com.google.android.exoplayer2.drm.d_2.a
            }
            val mediaSource = b0_2(
                mediaItem,
                dataSourceFactory,
                extractorsFactory,
                drmSessionManager,
                factory.d,
                factory.e,
                null
            )
            // Inserting at the current size appends, so playlist order matches videoScreens order.
            // The nested lock on the same object is reentrant.
            synchronized(videoDataSource) {
                val size = videoDataSource.k.size
                synchronized(videoDataSource) {
                    videoDataSource.y(size, Collections.singletonList(mediaSource), null, null)
                }
            }
        }
        viewModel.events.tryEmit(VideoViewModel.Event.PlayVideos(videoDataSource))
    }

    lateinit var videoScreens: List<VideoScreen>

    fun showInformationDialog() {
        val currentMediaId = videoPlayer.m()?.a

        // The first match wins. With no matching screen, or no infoDialog, nothing happens.
        val infoDialog = videoScreens.find { it.videoId == currentMediaId }?.infoDialog

        infoDialog?.let { (title, message) ->
            videoPlayer.f(false)
            val provider = dialogProvider
            val context = requireContext()

            val onButtonClick = {
                if (videoPlayer.p()) {
                    videoPlayer.M()
                    videoPlayer.f(true)
                } else {
                    findNavController().navigate(R.id.action_videoFragment_to_offersFragment)
                }
            }

            val dialog = Dialog(context)
            // This is 70% of the screen width; a 1080 px wide screen gives 756 px.
            val width = (context.resources.displayMetrics.widthPixels * 0.7).toInt()
            dialog.setContentView(R.layout.view_information_dialog)
            dialog.window?.setBackgroundDrawableResource(R.color.transparent)
            dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.findViewById<TextView>(R.id.dialogTitle).text = title
            dialog.findViewById<TextView>(R.id.dialogMessage).text = message
            dialog.setCanceledOnTouchOutside(false)
            dialog.findViewById<TextView>(R.id.button)
                .setOnClickListener(DialogButtonListener(onButtonClick, dialog, provider))
            // Together with setCanceledOnTouchOutside(false), this means outside touches and Back
            // never dismiss the dialog.
            dialog.setCancelable(false)
            dialog.show()
        }
    }

}
