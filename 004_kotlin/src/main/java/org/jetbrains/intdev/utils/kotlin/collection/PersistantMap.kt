/*
 * Keeps an insertion-ordered map that is written whole to its file with Java serialization and
 * restored through createOrOpen. A missing, empty or unreadable file yields a fresh empty map
 * bound to that file, so opening never throws. Changes reach disk only when saveToFile is called.
 */
package org.jetbrains.intdev.utils.kotlin.collection

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.util.LinkedHashMap
import org.slf4j.LoggerFactory

class PersistantMap<K, V> private constructor(private val file: File) : LinkedHashMap<K, V>(), Serializable {
    companion object {
        private val logger = LoggerFactory.getLogger(PersistantMap::class.java)

        fun <K, V> createOrOpen(file: File): PersistantMap<K, V> {
            return if (!file.exists() || file.length() == 0L) {
                PersistantMap<K, V>(file)
            } else {
                try {
                    FileInputStream(file).use { ObjectInputStream(it).readObject() as PersistantMap<K, V> }
                } catch (e: Exception) {
                    logger.warn("failed to open file '${file.absolutePath}'", e)
                    PersistantMap<K, V>(file)
                }
            }
        }
    }

    fun saveToFile() {
        // Overwrites the file with the full map, and writeObject throws if any key or value is not
        // Serializable.
        ObjectOutputStream(FileOutputStream(file)).use { it.writeObject(this) }
    }
}
