/*
 * Collects the fragment's view model events and drives the player from them. A PlayVideos event
 * loads and prepares its media source, Ended shows the information dialog, and the other events
 * are ignored.
 */
package app.video.player

import com.fenvodor.ui.video.VideoFragment
import com.fenvodor.ui.video.VideoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

private suspend fun VideoFragment.initViewModel() {
    // collectLatest cancels the handling of an event that is still running when a newer event
    // arrives.
    videoViewModel.events.collectLatest {
        when (it) {
            VideoViewModel.Event.Stopped -> {}
            is VideoViewModel.Event.PlayVideos -> {
                videoPlayer.run {
                    setMediaSource(it.videoDataSource)
                    // prepare must follow setMediaSource so that the player loads the new source.
                    prepare()
                }
            }
            VideoViewModel.Event.Ended -> {
                showInformationDialog()
            }
            is VideoViewModel.Event.VideoLoaded -> {
                //nothing
            }

            VideoViewModel.Event.Idle -> {}
        }
    }
}

/**
 * The fragment's view model handling, run by lifecycleScope.launchWhenCreated.
 */
class InitViewModelContinuation(private val fragment: VideoFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.initViewModel()
}
