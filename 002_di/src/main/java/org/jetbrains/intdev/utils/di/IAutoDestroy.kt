/*
 * Declares a mutable destroyed flag, a Priority and a destroy hook that does nothing unless
 * overridden.
 */
package org.jetbrains.intdev.utils.di

interface IAutoDestroy {
    var destroyed: Boolean
    val priority: Priority

    fun destroy() {}
}
