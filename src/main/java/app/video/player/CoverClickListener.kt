/*
 * Hides the tapped view and the video cover, then sets the player to start as soon as it is ready.
 */
package app.video.player

import android.view.View
import com.fenvodor.ui.video.VideoFragment

class CoverClickListener(private val fragment: VideoFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        view.visibility = View.GONE
        fragment.vb.videoCover.visibility = View.GONE
        fragment.videoPlayer.playWhenReady = true
    }
}
