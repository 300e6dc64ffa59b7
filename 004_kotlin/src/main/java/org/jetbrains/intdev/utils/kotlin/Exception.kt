package org.jetbrains.intdev.utils.kotlin

import kotlin.reflect.KClass
import org.slf4j.Logger

@Deprecated(
    "Deprecated, use tryOrNull method call instead",
    ReplaceWith("tryOrNull(block = body)")
)
inline fun <T> tryRun(body: () -> T): T? {
    return try {
        body()
    } catch (e: Exception) {
        null
    }
}

/**
 * Executes [block] and returns its result. In case of [expectedExceptions] occurred, safely returns null.
 * @param expectedExceptions исключения, которые являются ожидаемыми, и их следует игнорировать.
 * В другом случае они будут переброшены выше.
 * @param block action which will be executed.
 * @return null in case of one of the [expectedExceptions] occurred, or the result of the [block].
 */
inline fun <T : Exception, R> tryOrNull(vararg expectedExceptions: KClass<out T>, block: () -> R): R? {
    return try {
        block()
    } catch (e: Exception) {
        // A subclass of an expected exception is expected too.
        if (expectedExceptions.none { it.isInstance(e) })
            throw e
        null
    }
}


/**
 * Executes [block] and returns its result. In case of any exception occurred, safely returns null.
 * @param exceptionLogger [Logger] to which exception's messages can be logged.
 * @param overriddenExceptionMessage message to replace exception's message.
 * @param block action which will be executed.
 * @return null in case of exception occurred, or the result of the [block].
 */
inline fun <T> tryOrNull(
    exceptionLogger: Logger? = null,
    overriddenExceptionMessage: String? = null,
    block: () -> T
): T? {
    return try {
        block()
    } catch (e: Exception) {
        // With no override the logged message is the exception's own, which may be null.
        exceptionLogger?.error(overriddenExceptionMessage ?: e.message, e)
        null
    }
}

/**
 * Returns false if [block] throws an exception of type [T], true if it completes normally.
 * Other exceptions are rethrown.
 */
inline fun <reified T : Exception> doesntThrows(block: () -> Unit): Boolean {
    // A completed block yields Unit, never null, so null here only means T was caught.
    return tryOrNull(
        T::class,
        block = block
    ) != null
}

fun String.withStackTrace(
    separator: String = System.lineSeparator()
): String {
    val builder = StringBuilder()
    builder.append(this)
    builder.append(separator)
    // The captured trace begins with frames of this call itself.
    for (el in Thread.currentThread().stackTrace) {
        builder.append(el)
        builder.append(separator)
        // The tab follows the separator, indenting the next frame; the result ends with a trailing
        // tab.
        builder.append("\t")
    }
    return builder.toString()
}
