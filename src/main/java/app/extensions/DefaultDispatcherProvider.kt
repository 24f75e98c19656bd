package app.extensions

import q7.m0_2
import q7.z_2

class DefaultDispatcherProvider : DispatcherProvider {
    /**
     * Every caller of dispatcher() receives this same m0_2.b instance.
     */
    override fun dispatcher(): z_2 = m0_2.b
}
