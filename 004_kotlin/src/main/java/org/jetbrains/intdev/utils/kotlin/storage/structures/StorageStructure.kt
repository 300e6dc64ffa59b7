/*
 * Keeps one value serialized under a storage key and changes it through read, transform and
 * write-back round trips.
 */
package org.jetbrains.intdev.utils.kotlin.storage.structures

import java.io.ByteArrayInputStream
import org.jetbrains.intdev.utils.kotlin.serialization.JvmObjectSerialization
import org.jetbrains.intdev.utils.kotlin.storage.Storage

abstract class StorageStructure<T : Any>(
    val key: String,
    val storage: Storage,
    val empty: () -> T,
    val serializer: (T) -> ByteArray = JvmObjectSerialization.getSerializer(),
    val deserializer: (ByteArray) -> T = JvmObjectSerialization.getDeserializer()
) {
    init {
        // Seeds the key with the serialized empty value only when nothing is stored yet, and
        // closes the probe stream either way.
        if (storage[key].also { it?.close() } == null)
            storage.put(key, ByteArrayInputStream(serializer(empty())))
    }

    fun change(body: (T) -> T) {
        // Stores whatever body returns, so body must return the value, whether changed or
        // replaced.
        storage.put(key, ByteArrayInputStream(serializer(body(toCollection()))))
    }

    fun toCollection(): T {
        // Expects the key to be present, as init stores it.
        return deserializer(storage[key]!!.use { it.readBytes() })
    }

    fun clear() {
        storage.put(key, ByteArrayInputStream(serializer(empty())))
    }
}
