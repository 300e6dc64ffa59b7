/*
 * Unchecked exception that carries only a message, for values that cannot be converted.
 */
package org.jetbrains.intdev.utils.kotlin.config

class DeserializationException(message: String) : RuntimeException(message)
