package org.jetbrains.intdev.utils.kotlin.reflection

import io.github.classgraph.ClassGraph

object ClassScanner {
    /**
     * Classes of [classLoader], in folders and jars, under the package [prefix] and its subpackages.
     */
    fun scanForClasses(classLoader: ClassLoader, prefix: String): List<Class<*>> =
        ClassGraph().overrideClassLoaders(classLoader).acceptPackages(prefix).scan().use { it.allClasses.loadClasses() }
}

@Suppress("UNCHECKED_CAST")
fun <T> Iterable<Class<*>>.filterIsAssignable(type: Class<T>): List<Class<out T>> =
    filter { type.isAssignableFrom(it) } as List<Class<out T>>
