package random

import java.util.Random

/**
 * The Random comes from storage on every call; get must return a Random or the cast throws.
 */
class PlatformRandom : AbstractRandom() {
    val storage = RandomStorage()

    override fun random(): Random {
        return storage.get() as Random
    }
}
