/*
 * Turns a raw configuration string into a value of the requested class, as the
 * environment-variable and TOML lookups do through ConversionService::convert. It covers numbers,
 * booleans, strings, big numbers and enums, and throws DeserializationException for any other
 * type.
 */
package org.jetbrains.intdev.utils.kotlin.config

import java.math.BigDecimal
import java.math.BigInteger
import java.net.URLDecoder
import kotlin.reflect.KClass

/**
 * Simple utility object to handle data serialization.
 */
object ConversionService {
    /**
     * Converts value to requested class[klass]
     */
    fun convert(klass: KClass<*>, value: String): Any {
        return when {
            // Checking both the primitive and the boxed Java class lets Int and Int? requests
            // match; malformed text throws NumberFormatException.
            klass.java == Int::class.java || klass.java == Int::class.javaObjectType -> value.toInt()
            klass.java == Float::class.java || klass.java == Float::class.javaObjectType -> value.toFloat()
            klass.java == Double::class.java || klass.java == Double::class.javaObjectType -> value.toDouble()
            klass.java == Long::class.java || klass.java == Long::class.javaObjectType -> value.toLong()
            // Only "true", ignoring case, gives true; any other text gives false, not an error.
            klass.java == Boolean::class.java || klass.java == Boolean::class.javaObjectType -> value.toBoolean()
            // Strings are URL-decoded, so "a+b%21" becomes "a b!".
            klass.java == String::class.java -> URLDecoder.decode(value, "UTF-8")
            klass.java == BigDecimal::class.java -> BigDecimal(value)
            klass.java == BigInteger::class.java -> BigInteger(value)
            klass.java.isEnum -> {
                // Names must match exactly, case included, so "red" does not match RED.
                klass.java.enumConstants?.firstOrNull { (it as Enum<*>).name == value }
                        ?: throw DeserializationException("Value $value is not an enum member name of ${klass.java}")
            }
            else -> throw DeserializationException("Type ${klass.java} is not supported in default data conversion service")
        }
    }

    /**
     * Converts value to requested type [T]
     */
    inline fun <reified T : Any> convert(value: String): T = convert(T::class, value) as T
}
