/*
 * Keeps stored bytes in a concurrent in-memory map keyed by id; put drains the whole stream, and
 * get wraps the bytes in a fresh stream, or returns null for an unknown id.
 */
package org.jetbrains.intdev.utils.kotlin.storage

import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap

class MemoryStorage : Storage {
    private val content = ConcurrentHashMap<String, ByteArray>()

    override fun get(id: String): InputStream? {
        return content[id]?.let { ByteArrayInputStream(it) }
    }

    override fun put(id: String, stream: InputStream) {
        content[id] = stream.readBytes()
    }

    override fun delete(id: String) {
        content.remove(id)
    }
}
