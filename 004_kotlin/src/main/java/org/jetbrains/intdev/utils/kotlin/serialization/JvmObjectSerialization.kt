/*
 * Converts objects to bytes and back with standard Java serialization, exposing each direction as
 * a function value that storage structures use as their default converters.
 */
package org.jetbrains.intdev.utils.kotlin.serialization

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

object JvmObjectSerialization {
    fun getSerializer(): (Any) -> ByteArray = { obj ->
        ByteArrayOutputStream().use {
            ObjectOutputStream(it).use { stream ->
                stream.writeObject(obj)
                stream.flush()
            }
            // Returns the byte buffer, which is read only after the object stream has been flushed
            // and closed.
            it
        }.toByteArray()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getDeserializer(): (ByteArray) -> T = { arr ->
        ObjectInputStream(ByteArrayInputStream(arr)).use { it.readObject() as T }
    }
}
