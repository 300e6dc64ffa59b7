package org.jetbrains.intdev.utils.kotlin

/**
 *
 * Helper interface for making objects which can serialize and deserialize them into strings.
 *
 */
interface StringSerializer<T> {

    /**
     * Calls the [onDeserializeException] in case of exception thrown in
     * the [deserializeFunc] and returns null.
     */
    fun deserialize(value: String): T? {
        return try {
            // deserializeFunc may itself return null, so null does not always mean an exception
            // occurred.
            deserializeFunc(value)
        } catch (e: Exception) {
            // An exception thrown by the handler is not caught and leaves deserialize.
            onDeserializeException(e)
            null
        }
    }

    /**
     * Calls the [onSerializeException] in case of exception thrown in
     * the [serializeFunc] and returns null.
     */
    fun serialize(value: T): String? {
        return try {
            serializeFunc(value)
        } catch (e: Exception) {
            onSerializeException(e)
            null
        }
    }

    /**
     * Implementations may throw; deserialize turns any Exception into null after the handler runs.
     */
    fun deserializeFunc(value: String): T?

    /**
     * Handle exceptions which arised during the [deserializeFunc].
     */
    fun onDeserializeException(e: Exception) {
        /* do nothing */
    }

    fun serializeFunc(value: T): String?

    /**
     * Handle exceptions which arised during the [serializeFunc].
     */
    fun onSerializeException(e: Exception) {
        /* do nothing */
    }
}
