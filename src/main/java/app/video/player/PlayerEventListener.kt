/*
 * Reacts to the player's state. When the player is ready it shows the video view, and when
 * playback ends it shows the information dialog. On each media item change it finds the matching
 * screen, sets looping, and, if that screen asks for it, pauses behind the cover and info image.
 */
package app.video.player

import android.view.View
import com.google.android.exoplayer2.Player
import com.fenvodor.ui.video.VideoFragment

class PlayerEventListener(private val fragment: VideoFragment) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            fragment.vb.videoView.visibility = View.VISIBLE
        }else if(playbackState == Player.STATE_ENDED) {
            fragment.showInformationDialog()
        }
    }

    override fun onEvents(player: Player, events: Player.Events) {
        if(events.contains(Player.EVENT_MEDIA_ITEM_TRANSITION)) {
            val currentMediaItem = player.currentMediaItem

            // A null media item or an unknown id gives no screen, so both flags fall back to
            // false: no looping and no pause.
            val currentScreen = fragment.videoScreens.find { it.id == currentMediaItem?.mediaId }

            val loopVideo = currentScreen?.loopVideo ?: false
            val displayInfoImage = currentScreen?.displayInfoImageBeforeVideo ?: false

            fragment.videoPlayer.repeatMode =
                if (loopVideo) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF

            if (displayInfoImage){
                fragment.videoPlayer.playWhenReady = false
                fragment.vb.videoCover.visibility = View.VISIBLE
                fragment.vb.image.visibility = View.VISIBLE
            }

        }
    }

}
