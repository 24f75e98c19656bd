package app.factory

import random.PlatformRandom
import random.RandomSource

/**
 * Supplies PlatformRandom as the create() result for RandomSource.Default.
 */
class DefaultFactory {
    fun create(): RandomSource = PlatformRandom()
}
