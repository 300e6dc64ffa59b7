package org.jetbrains.intdev.utils.di

import org.kodein.di.DI
import org.kodein.di.conf.global

/**
 * Subclass this to create DI definitions
 */
public abstract class DIConfig: AutoInit(Priority.DI) {
    public abstract fun DI.Builder.bindings()

    override fun init() {
        // Each init() adds these bindings to the global container.
        DI.global.addConfig { bindings() }
    }
}
