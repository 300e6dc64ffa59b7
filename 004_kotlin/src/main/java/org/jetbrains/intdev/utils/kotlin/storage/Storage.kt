package org.jetbrains.intdev.utils.kotlin.storage

import java.io.InputStream

/**
 * A keyed store of byte streams.
 */
interface Storage {
    /**
     * Gives null when nothing is stored under [id].
     */
    operator fun get(id: String): InputStream?

    fun put(id: String, stream: InputStream)

    fun delete(id: String)
}
