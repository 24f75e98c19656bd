/*
 * Holds the title and message text for a video screen's information dialog.
 */
package app.video.player

data class VideoScreenInfoDialog (
    val title: CharSequence,
    val message: CharSequence
)
