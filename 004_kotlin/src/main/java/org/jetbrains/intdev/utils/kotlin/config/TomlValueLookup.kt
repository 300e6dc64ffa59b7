package org.jetbrains.intdev.utils.kotlin.config

import kotlin.reflect.KClass
import org.tomlj.TomlArray
import org.tomlj.TomlParseResult

/**
 * Lookup implementation for values of a parsed TOML document
 *
 * @param toml parsed TOML document
 * @param valueDeserializer converts the found string values to the requested class
 */
internal class TomlValueLookup(private val toml: TomlParseResult, private val valueDeserializer: (KClass<*>, String) -> Any?) : (KClass<*>, String) -> Any? {
    operator override fun invoke(klass: KClass<*>, key: String): Any? {
        val value = toml.get(key)
        return when (value) {
            null -> null
            is TomlArray -> when {
                // For arrays the requested class is ignored. The element type is read from the
                // array, and each element is stringified and reconverted, giving a List.
                value.containsBooleans() -> value.toList().map { valueDeserializer(Boolean::class, it.toString()) }
                value.containsDoubles() -> value.toList().map { valueDeserializer(Double::class, it.toString()) }
                value.containsLongs() -> value.toList().map { valueDeserializer(Long::class, it.toString()) }
                value.containsStrings() -> value.toList().map { valueDeserializer(String::class, it.toString()) }
                else -> value.toList().map { valueDeserializer(String::class, it.toString()) }
            }
            else -> valueDeserializer(klass, value.toString())
        }
    }
}

/**
 * Provides the values of a parsed TOML document, converted by [ConversionService].
 */
class TomlConfigProvider(toml: TomlParseResult) : ConfigProvider(TomlValueLookup(toml, ConversionService::convert))
