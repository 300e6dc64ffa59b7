/*
 * Tests the collection helpers. The in-memory BatchedQueue is used through the standard Queue
 * operations, and a map persisted to a file is reopened. Small extensions for map reversal,
 * cartesian products, list polling, first non-null mapping and key ordering are checked on tiny
 * inputs.
 */
package org.jetbrains.intdev.utils.kotlin.collection

import java.io.File
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir

class CollectionTest {

    @Test
    fun batchedQueue() {
        val queue = BatchedQueueLocal<Int>()
        // offerAll reports true for each element it accepts; pollAll later drains in insertion
        // order.
        assertEquals(mapOf(1 to true, 2 to true), queue.offerAll(listOf(1, 2)))
        queue.add(3)
        assertEquals(1, queue.peek())
        assertEquals(3, queue.size)
        assertEquals(listOf(1, 2, 3), queue.pollAll())
        assertTrue(queue.isEmpty())
        // On an empty queue poll gives null while element throws.
        assertNull(queue.poll())
        assertThrows<NoSuchElementException> { queue.element() }
    }

    @Test
    fun persistantMap(@TempDir dir: File) {
        val file = dir.resolve("map.bin")
        val map = PersistantMap.createOrOpen<String, Int>(file)
        map["a"] = 1
        map.saveToFile()
        assertEquals(mapOf("a" to 1), PersistantMap.createOrOpen<String, Int>(file))
        file.writeText("not a map")
        // A file that does not hold a stored map opens as an empty map instead of failing.
        assertTrue(PersistantMap.createOrOpen<String, Int>(file).isEmpty())
    }

    @Test
    fun collectionUtils() {
        // Keys and values swap places.
        assertEquals(mapOf(1 to "a", 2 to "b"), mapOf("a" to 1, "b" to 2).reverse())
        assertEquals(
            listOf(listOf(1, 3), listOf(1, 4), listOf(2, 3), listOf(2, 4)),
            listOf(listOf(1, 2), listOf(3, 4)).decarteMult()
        )
        // One empty factor makes the whole product empty.
        assertEquals(emptyList<List<Int>>(), listOf(listOf(1), emptyList()).decarteMult())
        val list = mutableListOf(1, 2)
        assertEquals(1, list.poll())
        assertEquals(2, list.poll())
        assertNull(list.poll())
        assertEquals(4, listOf(1, 2, 3).firstNotNull { if (it > 1) it * 2 else null })
        // Elements are ordered to follow the given key list: keys 2 then 1 put bb before a.
        assertEquals(listOf("bb", "a"), listOf("a", "bb").inlineWith(listOf(2, 1)) { it.length })
    }
}
