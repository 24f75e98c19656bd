package offers

import android.content.Context
import timber.log.Timber

/**
 * Stand-in for the start of the outside offers SDK, which cannot be had here: it only logs that
 * the SDK would start for this application.
 */
class InitOffersSdk(context: Context) {
    init {
        Timber.i("Offers SDK stand-in started for %s", context.packageName)
    }
}
