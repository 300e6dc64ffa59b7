/*
 * Declares a mutable initialized flag, a Priority and an init hook that does nothing unless
 * overridden.
 */
package org.jetbrains.intdev.utils.di

interface IAutoInit {
    var initialized: Boolean
    val priority: Priority

    fun init() {}
}
