/*
 * Holds the media source factory and a shared event flow through which VideoFragment publishes its
 * screen list and built playlist.
 */
package com.fenvodor.ui.video

import androidx.lifecycle.ViewModel
import app.video.player.VideoScreen
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource

class VideoViewModel(
    val mediaSourceFactory: ProgressiveMediaSource.Factory
) : ViewModel() {

    sealed class Event {
        object Idle : Event()
        data class VideoLoaded(val videoScreens: List<VideoScreen>) : Event()
        data class PlayVideos(val videoDataSource: ConcatenatingMediaSource) : Event()
        object Stopped : Event()
        object Ended : Event()
    }

    /**
     * Because replay = 1 is combined with DROP_OLDEST, tryEmit never fails, and each new event
     * replaces the buffered one.
     */
    val events = MutableSharedFlow<Event>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
}
