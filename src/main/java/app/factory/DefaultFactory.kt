package app.factory

import random.PlatformRandom
import random.RandomSource

/**
 * Supplies PlatformRandom as the b() result for RandomSource.Default.
 */
class DefaultFactory {
    fun b(): RandomSource = PlatformRandom()
}
