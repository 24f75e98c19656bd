/*
 * Two view helpers: one sets a TextView's text from an HTML string, using compact mode on API 24
 * and later; the other starts a repeating pulse animation.
 */
package app.extensions

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.TextView

fun setHtmlText(view: TextView, text: String) {
    @Suppress("DEPRECATION")
    view.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
    } else Html.fromHtml(text)
}

fun pulse(view: View, duration: Long = 1200): AnimatorSet {
    val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.3f).apply {
        repeatCount = ObjectAnimator.INFINITE
        repeatMode = ObjectAnimator.REVERSE
    }
    val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.3f).apply {
        repeatCount = ObjectAnimator.INFINITE
        repeatMode = ObjectAnimator.REVERSE
    }
    val alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, .5f).apply {
        repeatCount = ObjectAnimator.INFINITE
        repeatMode = ObjectAnimator.REVERSE
    }

    // Returned already running; infinite reversing repeats swing scale from 1 to 1.3 and alpha
    // from 1 to 0.5 and back, each half-swing taking duration ms, until the caller cancels the
    // set.
    return AnimatorSet().also {
        it.duration = duration
        it.playTogether(scaleX, scaleY, alpha)
        it.start()
    }
}
