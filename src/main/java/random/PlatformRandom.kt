package random

import java.util.Random

/**
 * The Random comes from storage on every call.
 */
class PlatformRandom : AbstractRandom() {
    val storage = RandomStorage()

    override fun random(): Random {
        return storage.get()
    }
}
