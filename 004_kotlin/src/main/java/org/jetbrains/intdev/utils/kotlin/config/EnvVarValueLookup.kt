package org.jetbrains.intdev.utils.kotlin.config

import kotlin.reflect.KClass
import org.jetbrains.intdev.utils.kotlin.trimToNull

/**
 * Default loopkup implementation for environment variables, aka vars you can send to java process itself
 *
 * @param valueDeserializer converts the found string value to the requested class
 */
internal class EnvVarValueLookup(private val valueDeserializer: (KClass<*>, String) -> Any?): (KClass<*>, String) -> Any? {
    override operator fun invoke(klass: KClass<*>, key: String): Any? {
        val value = System.getenv(key) ?: return null
        // The value passes through trimToNull first; when that yields null, the deserializer is
        // skipped and null is returned.
        return value.trimToNull()?.let { valueDeserializer(klass, it) }
    }
}

/**
 * Provides environment variables, converted by [ConversionService].
 */
class EnvVarConfigProvider : ConfigProvider(EnvVarValueLookup(ConversionService::convert))
