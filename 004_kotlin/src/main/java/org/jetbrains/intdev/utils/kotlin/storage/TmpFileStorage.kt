/*
 * Stores each id as a file under the system temp directory, optionally inside a prefix
 * subdirectory, reading and writing whole byte arrays.
 */
package org.jetbrains.intdev.utils.kotlin.storage

import java.io.InputStream
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths

class TmpFileStorage(val prefix: String? = null) : Storage {
    private val tmp: String = System.getProperty("java.io.tmpdir")

    private fun getFilePath(name: String): Path {
        // With prefix "q" and id "a", this resolves to tmpdir/q/a; a null prefix adds nothing.
        return Paths.get(tmp, "${prefix?.let { "$it/" }.orEmpty()}$name")
    }

    @Synchronized
    override fun put(id: String, stream: InputStream) {
        val filePath = getFilePath(id)

        filePath.parent.toFile().mkdirs()

        Files.write(filePath, stream.readBytes())
    }

    override fun get(id: String): InputStream? {
        return try {
            Files.newInputStream(getFilePath(id))
        } catch (e: Exception) {
            // Any failure to open, such as a missing file, is reported as absent.
            null
        }
    }

    override fun delete(id: String) {
        Files.delete(getFilePath(id))
    }

}
