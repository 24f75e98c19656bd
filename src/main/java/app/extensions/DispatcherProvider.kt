package app.extensions

import q7.z_2

interface DispatcherProvider {
    fun dispatcher(): z_2
}
