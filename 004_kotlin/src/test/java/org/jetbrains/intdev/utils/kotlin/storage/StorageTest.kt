/*
 * Tests storage: Java object serialization round trips, and put, get and delete on both the memory
 * storage and the temporary-file storage. StorageQueue is checked for keeping its items under one
 * key in a storage. The open-file check lists /proc/self/fd, so it needs a system that provides
 * that folder, such as Linux.
 */
package org.jetbrains.intdev.utils.kotlin.storage

import java.io.File
import org.jetbrains.intdev.utils.kotlin.RandomCode
import org.jetbrains.intdev.utils.kotlin.serialization.JvmObjectSerialization
import org.jetbrains.intdev.utils.kotlin.storage.structures.StorageQueue
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class StorageTest {

    @Test
    fun jvmObjectSerialization() {
        // The serializer and the deserializer are functions handed out by the object and called
        // directly.
        val bytes = JvmObjectSerialization.getSerializer()(arrayListOf("a", 1))
        assertEquals(listOf("a", 1), JvmObjectSerialization.getDeserializer<List<Any>>()(bytes))
    }

    @Test
    fun storagesPutGetDelete() {
        // A random name keeps separate runs from sharing files.
        for (storage in listOf(MemoryStorage(), TmpFileStorage("storage-test-${RandomCode.next()}"))) {
            assertNull(storage["key"])
            storage.put("key", "value".byteInputStream())
            // The stream from get is closed by use before the key is deleted.
            assertEquals("value", storage["key"]!!.use { it.reader().readText() })
            storage.delete("key")
            assertNull(storage["key"])
        }
    }

    @Test
    fun storageQueue() {
        val storage = MemoryStorage()
        val queue = StorageQueue<String>("queue", storage)
        queue.append("a")
        queue.append("b")
        // A new structure over the same key keeps what is stored.
        assertEquals(listOf("a", "b"), StorageQueue<String>("queue", storage).toCollection().toList())
        // poll takes from the head; clear then empties the stored queue, so the next poll gives
        // null.
        assertEquals("a", queue.poll())
        queue.clear()
        assertNull(queue.poll())
    }

    @Test
    fun storageQueueClosesFiles() {
        val openFiles = { File("/proc/self/fd").list()!!.size }
        val before = openFiles()
        val storage = TmpFileStorage("storage-test-${RandomCode.next()}")
        repeat(20) { StorageQueue<String>("queue", storage).append("a") }
        // Twenty appends made through twenty separate queue objects all land under the same key.
        assertEquals(20, StorageQueue<String>("queue", storage).toCollection().size)
        // Every stream the queue reads from a file is closed again.
        assertTrue(openFiles() < before + 10)
    }
}
