package org.jetbrains.intdev.utils.di

/**
 * Combines [IAutoInit] and [IAutoDestroy] with a shared priority.
 */
abstract class AutoLifecycle(override val priority: Priority): IAutoInit, IAutoDestroy {
    /**
     * Separate flags let init and destroy each succeed once.
     */
    override var initialized: Boolean = false
    override var destroyed: Boolean = false
}
