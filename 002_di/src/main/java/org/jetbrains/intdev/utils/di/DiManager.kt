/*
 * Scans the classes under each package prefix with the given or its own class loader, collects
 * Kotlin object singletons implementing IAutoInit or IAutoDestroy, and passes them to
 * AutoInit.execute or AutoDestroy.execute.
 */
package org.jetbrains.intdev.utils.di

import org.jetbrains.intdev.utils.kotlin.reflection.ClassScanner
import org.jetbrains.intdev.utils.kotlin.reflection.filterIsAssignable

public object DiManager {

    public fun init(prefixes: List<String>, classLoader: ClassLoader? = null) {
        val classLoaderToUse = classLoader ?: this::class.java.classLoader
        val objects = prefixes.map { ClassScanner.scanForClasses(classLoaderToUse, it) }
            .flatMap { it.filterIsAssignable(IAutoInit::class.java).mapNotNull { it.kotlin.objectInstance } }

        AutoInit.execute(objects)
    }

    public fun destroy(prefixes: List<String>, classLoader: ClassLoader? = null) {
        val classLoaderToUse = classLoader ?: this::class.java.classLoader
        val objects = prefixes.map { ClassScanner.scanForClasses(classLoaderToUse, it) }
            .flatMap { it.filterIsAssignable(IAutoDestroy::class.java).mapNotNull { it.kotlin.objectInstance } }

        AutoDestroy.execute(objects)
    }
}
