package com.fenvodor.ui.video

import androidx.lifecycle.ViewModel
import app.video.player.VideoScreen
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import l3.b0_2
import l3.g_2

class VideoViewModel(
    val mediaSourceFactory: b0_2.b_2
) : ViewModel() {

    sealed class Event {
        object Idle : Event()
        data class VideoLoaded(val videoScreens: List<VideoScreen>) : Event()
        data class PlayVideos(val videoDataSource: g_2) : Event()
        object Stopped : Event()
        object Ended : Event()
    }

    /**
     * With replay 1, late collectors get the latest event. DROP_OLDEST makes tryEmit always
     * succeed, replacing the held event instead of suspending.
     */
    val events = MutableSharedFlow<Event>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
}
