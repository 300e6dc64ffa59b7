package org.jetbrains.intdev.utils.kotlin.config

import kotlin.reflect.KClass

/**
 * Class rule for resolving configs
 *
 * @param fetch function to resolve, accepts the requested class and the key as [String]
 */
abstract class ConfigProvider(val fetch: (KClass<*>, String) -> Any?) {

    /**
     * Public getter for pre-config to not be nervous about keys
     *
     * @param key the name of key to to get value for
     * @param default safe typed default
     */
    inline fun <reified T : Any> get(key: String, default: T? = null): T? = get(key, T::class, default)

    /**
     * Public getter for pre-config to not be nervous about keys
     *
     * @param key the name of key to to get value for
     * @param klass the class to which this key should be serialized to
     * @param default safe typed default
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, klass: KClass<*>, default: T? = null) = fetch(klass, key) as? T ?: default
}
