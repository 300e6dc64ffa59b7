/*
 * Five categories whose declared order gives their ordinals, from CONFIG at 0 to OTHER at 4.
 */
package org.jetbrains.intdev.utils.di

enum class Priority { CONFIG, DI, DECLARATIONS, JOBS, OTHER }
