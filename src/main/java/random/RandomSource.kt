/*
 * Random number source where subclasses supply nextBits, and nextInt asks for 32 bits. The
 * companion Default forwards both calls to one shared instance that DefaultFactory creates.
 */
package random

import app.factory.DefaultFactory
import java.io.Serializable

abstract class RandomSource {
    abstract fun nextBits(bitCount: Int): Int

    open fun nextInt(): Int = nextBits(32)

    companion object Default : RandomSource(), Serializable {
        val defaultImpl: RandomSource = DefaultFactory().create()

        override fun nextBits(bitCount: Int): Int = defaultImpl.nextBits(bitCount)

        override fun nextInt(): Int = defaultImpl.nextInt()
    }
}
