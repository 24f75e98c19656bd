/*
 * Handles the skip button, and acts only when the current item's screen allows skipping.
 */
package app.video.player

import android.view.View
import com.fenvodor.ui.video.VideoFragment

class SkipButtonListener(private val fragment: VideoFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val videoId = fragment.videoPlayer.currentMediaItem?.mediaId
        val currentScreen = fragment.videoScreens.find { it.id == videoId }
        if (currentScreen?.canBeSkipped == true) {
            // While the player is playing, it jumps to the next item; otherwise it shows the
            // information dialog.
            if (fragment.videoPlayer.isPlaying) {
                fragment.videoPlayer.seekToNextMediaItem()
            } else {
                fragment.showInformationDialog()
            }
        }
    }
}
