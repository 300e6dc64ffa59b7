/*
 * Resolve type T from the global Kodein container as a lazy property delegate, an immediate
 * instance, or null when nothing is bound.
 */
package org.jetbrains.intdev.utils.di

import org.kodein.di.DI
import org.kodein.di.instance
import org.kodein.di.instanceOrNull
import org.kodein.di.direct
import org.kodein.di.conf.global

inline fun <reified T: Any> diDelegatedInstance() = DI.global.instance<T>()

inline fun <reified T: Any> diDirectInstance() = DI.global.direct.instance<T>()

inline fun <reified T: Any> diTryDirectInstance() = DI.global.direct.instanceOrNull<T>()
