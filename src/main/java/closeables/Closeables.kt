package closeables

import java.io.Closeable

/**
 * When r is set, a failure in close is attached to r as suppressed so the original error stays the
 * one thrown.
 */
fun closeFinally(p: Closeable?, r: Throwable?) {
    if (p != null) {
        if (r == null) {
            p.close()
        } else {
            try {
                p.close()
            } catch (e: Throwable) {
                r.addSuppressed(e)
            }
        }
    }
}
