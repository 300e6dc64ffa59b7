package org.jetbrains.intdev.utils.di

import org.slf4j.LoggerFactory

/**
 * A class that can be automatically destroyed at runtime.
 */
public abstract class AutoDestroy(override val priority: Priority): IAutoDestroy {

    override var destroyed: Boolean = false

    public companion object {
        private val logger = LoggerFactory.getLogger(AutoDestroy::class.java)

        /**
         * Executes the destroy function for the given list of [objects].
         *
         * The objects will be executed in order of their priority (highest first)
         * Only [AutoDestroy] objects that haven't been destroyed yet will be executed.
         *
         * @throws Throwable Any exception that occurred at execution of the destructor
         */
        public fun execute(objects: List<IAutoDestroy>) {
            // distinct() stops an object listed twice, for example under overlapping scan
            // prefixes, from being destroyed twice in one call.
            objects.distinct()
                .filterNot { it.destroyed }
                .sortedByDescending { it.priority }
                .forEach {
                    try {
                        it.destroy()
                        // Set only after destroy() returns, so a failed object stays eligible on a
                        // later call.
                        it.destroyed = true
                    } catch (e: Throwable) {
                        logger.error("Failed calling auto destroy for ${it::class.qualifiedName}", e)
                        // Rethrowing stops every remaining lower-priority object.
                        throw e
                    }
                }
        }
    }
}
