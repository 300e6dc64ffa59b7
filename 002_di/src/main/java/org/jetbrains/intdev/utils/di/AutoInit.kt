/*
 * Initializes each distinct IAutoInit object in ascending priority order, skipping ones already
 * initialized or added via ignore until enable removes them; the first failing init is logged and
 * rethrown, leaving later objects untouched.
 */
package org.jetbrains.intdev.utils.di

import org.slf4j.LoggerFactory

public abstract class AutoInit(override val priority: Priority) : IAutoInit {

    override var initialized: Boolean = false

    public companion object {
        private val logger = LoggerFactory.getLogger(AutoInit::class.java)
        private val ignoreList = mutableListOf<IAutoInit>()

        public fun ignore(value: IAutoInit) { ignoreList.add(value) }
        public fun enable(value: IAutoInit) { ignoreList.remove(value) }

        public fun execute(objects: List<IAutoInit>) {
            objects.distinct()
                .filter { !it.initialized && !ignoreList.contains(it) }
                .sortedBy { it.priority }
                .forEach {
                    try {
                        it.init()
                        // Set only after init returns, so an object that throws stays
                        // uninitialized and a later execute retries it.
                        it.initialized = true
                    } catch (e: Throwable) {
                        logger.error("Failed calling auto init for ${it::class.qualifiedName}", e)
                        throw e
                    }
                }
        }
    }
}
