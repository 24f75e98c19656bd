/*
 * Looks up the video screen's player, cover and image views once, at construction. A missing id
 * throws there, since findViewById's null lands in a non-null field.
 */
package com.fenvodor.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.fenvodor.R
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * The views of layout/fragment_video.xml that the code reads.
 */
class FragmentVideoBinding(val root: View) {
    val videoView: StyledPlayerView = root.findViewById(R.id.videoView)
    /**
     * Typed as plain View, so only View members are reachable through it.
     */
    val videoCover: View = root.findViewById(R.id.videoCover)
    val image: ImageView = root.findViewById(R.id.image)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentVideoBinding(inflater.inflate(R.layout.fragment_video, parent, attach))
    }
}
