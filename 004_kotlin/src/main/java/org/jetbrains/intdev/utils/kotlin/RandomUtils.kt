package org.jetbrains.intdev.utils.kotlin

import java.util.Random

object RandomUtils {
    /**
     * Shared default source for the functions in Random.kt.
     */
    val rand = Random()
}
