/*
 * Describes one video screen; its id, a random UUID by default, is matched against the player's
 * media ids.
 */
package app.video.player

import java.util.UUID

data class VideoScreen(
    val id: String = UUID.randomUUID().toString(),
    val uri: String,
    val canBeSkipped: Boolean = false,
    val infoDialog: VideoScreenInfoDialog? = null,
    val loopVideo: Boolean = false,
    val displayInfoImageBeforeVideo: Boolean = false
)
