package org.jetbrains.intdev.utils.kotlin.config

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.jvmErasure

/**
 * Denotes order in which provided values are looked up
 *
 * @param providers is the list of providers in look up order. If value is not found in one provider, next one is used.
 */
class ConfigChain(private val providers: List<ConfigProvider>) {

    /**
     * Variable numbers of args constructor for [ConfigChain]
     *
     * @param providers providers in lookup order
     */
    constructor(vararg providers: ConfigProvider) : this(providers.toList())

    /**
     * Every delegate made by provided() is kept here so reset() can clear it; entries are never
     * removed.
     */
    private val properties = HashSet<PropertyProvider<*, *>>()

    /**
     * Implementation for value provider delegate.
     * Usage sample:
     *
     * ```
     * val myNonNullProperty: String by chain.provided("my.ne.key", "default value")
     *
     * val myNullableProperty: Boolean? by chain.provided("my.e.key")
     * ```
     */
    inner class PropertyProvider<in R, out N>(private val key: String?, private val default: N?) : ReadOnlyProperty<R, N> {
        @Volatile
        private var isCached = false
        @Volatile
        private var cache: N? = null

        override fun getValue(thisRef: R, property: KProperty<*>): N {
            /**
             * Key is either explicit key passed to provider
             * or property field name
             */
            val key = key ?: property.name
            /**
             * If value is cached, retrieving it
             */
            if (isCached) {
                // The cache may hold null for a nullable property, so isCached, not the cache
                // value, tells whether the lookup already ran.
                @Suppress("UNCHECKED_CAST")
                return cache as N
            }
            // The lookup class is the erased return type, so a List<String> property asks
            // providers for List.
            val cached = get<N>(key, property.returnType.jvmErasure, default)
            if (!property.returnType.isMarkedNullable && cached == null) {
                throw IllegalStateException("Not found key $key in provider chain, but property was not nullable.")
            }
            // The cache is written before isCached is set, so a thread that sees isCached true
            // also sees the stored value.
            cache = cached

            isCached = true
            @Suppress("UNCHECKED_CAST")
            return cache as N
        }

        /**
         * Resets property cache
         */
        fun reset() {
            // The flag is cleared before the cache so a concurrent reader never takes the nulled
            // cache as a loaded value.
            isCached = false
            cache = null
        }
    }

    /**
     * Helper method to simplify [PropertyProvider] creation from constructor
     *
     * @param key optional key of the value
     * @param default real safe immediate default value
     */
    fun <R, N> provided(key: String? = null, default: N? = null): ReadOnlyProperty<R, N> =
        PropertyProvider<R, N>(key, default).also { properties.add(it) }

    /**
     * Immediate method to [ConfigChain] to return configured keys
     *
     * @param key name of config key
     * @param default real safe immediate default value
     */
    inline fun <reified T : Any> get(key: String, default: T? = null): T? = get(key, T::class, default)

    /**
     * Immediate method to [ConfigChain] to return configured keys
     *
     * @param key name of config key
     * @param klass the class to which this key should be serialized to
     * @param default real safe immediate default value
     */
    fun <T> get(key: String, klass: KClass<*>, default: T? = null): T? {
        /**
         * Provider chain
         */
        for (provider in providers) {
            val provided = provider.get<T>(key, klass)
            // The first non-null result wins, so earlier providers take precedence over later
            // ones; the default only when none has the key.
            if (provided != null) return provided
        }
        return default
    }

    /**
     * Resets all property delegate caches.
     */
    fun reset() = properties.forEach { it.reset() }
}
