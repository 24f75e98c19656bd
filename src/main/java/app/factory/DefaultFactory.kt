package app.factory

/**
 * Supplies m7.a_2 as the b() result for i7.a_2.
 */
class DefaultFactory : i7.a_2() {
    override fun b(): l7.c_2 = m7.a_2()
}
