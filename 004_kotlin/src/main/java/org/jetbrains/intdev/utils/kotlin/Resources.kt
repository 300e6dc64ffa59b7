/*
 * Locates classpath resources as files and opens streams on them.
 */
package org.jetbrains.intdev.utils.kotlin

import java.io.File

object Resources {

    fun getFile(file: String) = File(javaClass.classLoader.getResource(file).file)

    fun getStream(file: String) = getFile(file).inputStream()

}
