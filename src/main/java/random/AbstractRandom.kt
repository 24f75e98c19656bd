package random

import java.util.Random

abstract class AbstractRandom : RandomSource() {

    abstract fun random(): Random

    // takes the upper bitCount bits of a random int, or 0 when bitCount is 0
    override fun nextBits(bitCount: Int): Int =
        (-bitCount shr 31) and (random().nextInt() ushr (32 - bitCount))

    override fun nextInt(): Int =
        random().nextInt()
}
