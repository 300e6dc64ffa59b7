/*
 * Gives nullable Booleans defaults and runs blocks conditionally, yielding null when skipped.
 */
package org.jetbrains.intdev.utils.kotlin

fun Boolean?.orTrue(): Boolean {
    return this ?: true
}

fun Boolean?.orFalse(): Boolean {
    return this ?: false
}

fun <T> Boolean.ifTrue(body: () -> T): T? {
    return if (this) body() else null
}

fun <T> Boolean.ifFalse(body: () -> T): T? {
    return if (!this) body() else null
}
