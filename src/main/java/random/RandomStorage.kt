package random

import java.util.Random

/**
 * Holds one Random for each thread, made on that thread's first get().
 */
class RandomStorage : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
