package closeables

import java.io.Closeable

/**
 * When cause is set, a failure in close is attached to cause as suppressed so the original error
 * stays the one thrown.
 */
fun closeFinally(closeable: Closeable?, cause: Throwable?) {
    if (closeable != null) {
        if (cause == null) {
            closeable.close()
        } else {
            try {
                closeable.close()
            } catch (e: Throwable) {
                cause.addSuppressed(e)
            }
        }
    }
}
