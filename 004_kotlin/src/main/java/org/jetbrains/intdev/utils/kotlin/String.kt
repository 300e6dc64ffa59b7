/*
 * Trims a string, turning blank results into null.
 */
package org.jetbrains.intdev.utils.kotlin

fun String.trimToNull(): String? {
    val trimmed = trim()
    return if (trimmed.isBlank()) null else trimmed
}
