/*
 * Stand-in for Kodein's configurable global container (kodein-di-conf), whose Kodein 7 module
 * Maven Central does not serve here. Only what this library calls: DI.global and addConfig.
 * The container itself is a real DI built by kodein-di-jvm from every config added so far.
 */
package org.kodein.di.conf

import org.kodein.di.DI
import org.kodein.di.DIContainer

class ConfigurableDI : DI {
    private val configs = mutableListOf<DI.MainBuilder.() -> Unit>()
    private var built: DI? = null

    /**
     * Adds bindings; the container is built anew, with them, on its next use.
     */
    @Synchronized
    fun addConfig(config: DI.MainBuilder.() -> Unit) {
        configs += config
        built = null
    }

    override val container: DIContainer
        @Synchronized get() = (built ?: DI { configs.forEach { it() } }.also { built = it }).container
}

private val globalDI = ConfigurableDI()

val DI.Companion.global: ConfigurableDI get() = globalDI
