/*
 * Exposes a FIFO queue whose whole contents live in one Storage entry and start as an empty
 * LinkedList; each append or poll loads the queue, changes it and writes it back.
 */
package org.jetbrains.intdev.utils.kotlin.storage.structures

import java.util.LinkedList
import java.util.Queue
import org.jetbrains.intdev.utils.kotlin.serialization.JvmObjectSerialization
import org.jetbrains.intdev.utils.kotlin.storage.Storage

class StorageQueue<T : Any>(
    key: String,
    storage: Storage,
    serializer: (Queue<T>) -> ByteArray = JvmObjectSerialization.getSerializer(),
    deserializer: (ByteArray) -> Queue<T> = JvmObjectSerialization.getDeserializer()
) : StorageStructure<Queue<T>>(key, storage, { LinkedList<T>() }, serializer, deserializer) {

    fun append(value: T) {
        change {
            it.add(value)
            it
        }
    }

    fun poll(): T? {
        var value: T? = null

        change {
            // The polled element leaves the lambda through the captured variable; on an empty
            // queue it stays null, and the queue is still rewritten.
            value = it.poll()
            it
        }

        return value
    }
}
