package org.jetbrains.intdev.utils.kotlin

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

// Appends to the entry if it already exists.
fun File.directoryEntry(name: String, body: (OutputStream) -> Unit) {
    val entry = resolve(name)
    // The stream is closed after body returns, even when it throws.
    FileOutputStream(entry, entry.exists()).use(body)
}
